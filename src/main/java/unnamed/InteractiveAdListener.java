/*
 * Lifecycle callbacks for one interactive ad; only onAdLoaded carries ad data, and onFail carries
 * an error message.
 */
package unnamed;

import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdData;

/**
 * Listener of an interactive ad: loaded (with its data), clicked, closed, failed.
 */
public interface InteractiveAdListener {
    void onAdLoaded(HdAdData hdAdData);

    void onAdClick();

    void onClose();

    void onFail(String error);
}
