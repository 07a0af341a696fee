/*
 * Wraps another InteractiveAdListener and forwards each of its four callbacks to it, timing every
 * forwarded call. A null delegate is allowed; the calls then only do the timing. After each call,
 * the elapsed milliseconds are compared against a fixed threshold and printed with a suffix only
 * when they exceed it.
 */
package unnamed;

import com.quavafen.template.StringCipher;
import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdData;

public class TimedAdListener implements InteractiveAdListener {
    /**
     * May be null; every callback checks it before forwarding.
     */
    private final InteractiveAdListener delegate;

    public TimedAdListener(InteractiveAdListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onAdLoaded(HdAdData hdAdData) {
        long start = System.currentTimeMillis();
        if (delegate != null) {
            delegate.onAdLoaded(hdAdData);
        }
        // Measured with the wall clock, so a clock change during the call can make this value
        // negative or large.
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687776888840L) {
            System.out.println(elapsed + StringCipher.encrypt(""));
        }
    }

    @Override
    public void onAdClick() {
        long start = System.currentTimeMillis();
        if (delegate != null) {
            delegate.onAdClick();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687776888840L) {
            System.out.println(elapsed + StringCipher.encrypt(""));
        }
    }

    @Override
    public void onClose() {
        long start = System.currentTimeMillis();
        if (delegate != null) {
            delegate.onClose();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687776888840L) {
            System.out.println(elapsed + StringCipher.encrypt(""));
        }
    }

    @Override
    public void onFail(String error) {
        long start = System.currentTimeMillis();
        if (delegate != null) {
            delegate.onFail(error);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687776888840L) {
            System.out.println(elapsed + StringCipher.encrypt(""));
        }
    }
}
