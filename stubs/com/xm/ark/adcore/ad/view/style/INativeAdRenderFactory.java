// Stand-in for the ad SDK's native-ad render factory: the app picks a renderer per ad view type.
package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

import com.xm.ark.adcore.ad.data.result.NativeAd;

public interface INativeAdRenderFactory {
    INativeAdRender getNativeAdRender(int adViewType, Context context, ViewGroup parent, NativeAd<?> ad);
}
