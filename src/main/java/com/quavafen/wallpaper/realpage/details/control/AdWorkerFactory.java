/*
 * Builds ad SDK workers from a scene request string, optionally with caller-supplied load params
 * or a banner container. Each method wraps the string in a new SceneAdRequest. The plain AdWorker
 * variants hand the listener over as given, while the AdWorkerExt variants route it through
 * wrapListener, so a null listener is tolerated there. Every call returns a new worker, and none
 * is cached or shared.
 */
package com.quavafen.wallpaper.realpage.details.control;

import android.content.Context;
import android.view.ViewGroup;

import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.ext.AdWorkerExt;
import com.xm.ark.ext.SimpleAdListenerExt;

/**
 * {@link AdWorker} 实例构造工厂。
 */
public class AdWorkerFactory {

    /**
     * 创建广告加载工作者。
     *
     * @param context             上下文
     * @param adWorkerParams      加载参数
     * @param adRequestParameters 广告请求参数
     * @return {@link AdWorker} 实例
     */
    public static AdWorker createAdWorker(Context context, AdWorkerParams adWorkerParams, String adRequestParameters, IAdListener iAdListener) {
        // Caller-built params are passed through unchanged, so any container or options must
        // already be set on them.
        return new AdWorker(context, new SceneAdRequest(adRequestParameters), adWorkerParams, iAdListener);
    }

    /**
     * Fresh params carrying only the banner container; the listener is adapted by wrapListener
     * because this worker is the extended type.
     */
    public static AdWorkerExt createExtBannerAdWorker(Context context, ViewGroup bannerContainer, String adRequestParameters, IAdListener iAdListener) {
        AdWorkerParams adWorkerParams = new AdWorkerParams();
        adWorkerParams.setBannerContainer(bannerContainer);
        return new AdWorkerExt(context, new SceneAdRequest(adRequestParameters), adWorkerParams, wrapListener(iAdListener));
    }

    /**
     * Same params as the extended banner variant, but the listener reaches AdWorker directly,
     * unwrapped.
     */
    public static AdWorker createBannerAdWorker(Context context, ViewGroup bannerContainer, String adRequestParameters, IAdListener iAdListener) {
        AdWorkerParams adWorkerParams = new AdWorkerParams();
        adWorkerParams.setBannerContainer(bannerContainer);
        return new AdWorker(context, new SceneAdRequest(adRequestParameters), adWorkerParams, iAdListener);
    }

    /**
     * Passes null params, so no banner container or load options reach the worker.
     */
    public static AdWorker createSimpleAdWorker(Context context, String adRequestParameters, IAdListener iAdListener) {
        return new AdWorker(context, new SceneAdRequest(adRequestParameters), null, iAdListener);
    }

    public static AdWorkerExt createExtAdWorker(Context context, String adRequestParameters, IAdListener iAdListener) {
        return new AdWorkerExt(context, new SceneAdRequest(adRequestParameters), null, wrapListener(iAdListener));
    }

    /**
     * Adapts a plain IAdListener into the SimpleAdListenerExt the extended workers receive. Each
     * of the ten overridden callbacks forwards its arguments and does nothing when the listener is
     * null, so callers may pass null to ignore events.
     */
    private static SimpleAdListenerExt wrapListener(IAdListener iAdListener) {
        return new SimpleAdListenerExt() {
            @Override
            public void onAdClicked() { if (iAdListener != null) iAdListener.onAdClicked(); }
            @Override
            public void onAdClosed() { if (iAdListener != null) iAdListener.onAdClosed(); }
            @Override
            public void onAdFailed(String s) { if (iAdListener != null) iAdListener.onAdFailed(s); }
            @Override
            public void onAdLoaded() { if (iAdListener != null) iAdListener.onAdLoaded(); }
            @Override
            public void onAdShowFailed() { if (iAdListener != null) iAdListener.onAdShowFailed(); }
            @Override
            public void onAdShowed() { if (iAdListener != null) iAdListener.onAdShowed(); }
            @Override
            public void onRewardFinish() { if (iAdListener != null) iAdListener.onRewardFinish(); }
            @Override
            public void onSkippedVideo() { if (iAdListener != null) iAdListener.onSkippedVideo(); }
            @Override
            public void onStimulateSuccess() { if (iAdListener != null) iAdListener.onStimulateSuccess(); }
            @Override
            public void onVideoFinish() { if (iAdListener != null) iAdListener.onVideoFinish(); }
        };
    }

    /**
     * Extended counterpart of createAdWorker: the caller's params pass through and the listener is
     * wrapped.
     */
    public static AdWorkerExt createExtAdWorkerWithParams(Context context, AdWorkerParams adWorkerParams, String adRequestParameters, IAdListener iAdListener) {
        return new AdWorkerExt(context, new SceneAdRequest(adRequestParameters), adWorkerParams, wrapListener(iAdListener));
    }
}
