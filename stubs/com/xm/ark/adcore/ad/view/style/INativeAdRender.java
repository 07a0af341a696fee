// Stand-in for the ad SDK's native-ad renderer: the app's renderer gets the ad and gives the view to show.
package com.xm.ark.adcore.ad.view.style;

import android.view.View;

import com.xm.ark.adcore.ad.data.result.NativeAd;

public interface INativeAdRender {
    default void setNativeDate(NativeAd<?> ad) {
    }

    default View getAdContainer() {
        return null;
    }
}
