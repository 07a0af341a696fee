// Stand-in for the ad SDK's AdWorker: loads and shows one ad position the way an ad service answers, with no ad
// network behind it. A position with an id has an ad (a plain view saying "Ad"); an empty position id has none, so
// load() reports a failure. Callbacks come on the main thread: loaded / failed after load(), shown (or show failed)
// after show(activity), clicked when the ad is tapped, closed when its Close button is tapped; an ad with no banner
// container is a full-screen video ad and finishes its video and reward before it closes.
package com.xm.ark.adcore.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.ad.view.style.INativeAdRenderFactory;
import com.xm.ark.base.common.ad.SceneAdRequest;

public class AdWorker {

    /** The one native view type the stand-in's ads have. */
    public static final int NATIVE_AD_VIEW_TYPE = 51;

    private static final int IDLE = 0, LOADING = 1, LOADED = 2, FAILED = 3, SHOWN = 4, CLOSED = 5, DESTROYED = 6;
    private static final String[] STATE_NAMES = {"idle", "loading", "loaded", "failed", "shown", "closed", "destroyed"};

    /** What every worker did, newest last ("position: event"), for the SDK's debug pages. */
    public static final java.util.List<String> EVENTS = java.util.Collections.synchronizedList(new java.util.ArrayList<>());

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final SceneAdRequest request;
    private final AdWorkerParams params;
    private IAdListener listener;
    private int state = IDLE;
    private String failMessage;
    private View adView;

    public AdWorker(Context context, SceneAdRequest request) {
        this(context, request, null, null);
    }

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params) {
        this(context, request, params, null);
    }

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params, IAdListener listener) {
        this.context = context;
        this.request = request;
        this.params = params;
        this.listener = listener;
    }

    public void setAdListener(IAdListener listener) {
        this.listener = listener;
    }

    public String getPosition() {
        return request == null ? null : request.getAdPosition();
    }

    public void load() {
        if (state == DESTROYED) {
            return;
        }
        state = LOADING;
        handler.post(() -> {
            if (state != LOADING) {
                return;
            }
            if (TextUtils.isEmpty(getPosition())) {
                state = FAILED;
                EVENTS.add(getPosition() + ": failed");
                failMessage = "no ad for position \"" + (getPosition() == null ? "" : getPosition()) + "\"";
                if (listener != null) {
                    listener.onAdFailed(failMessage);
                }
            } else {
                state = LOADED;
                EVENTS.add(getPosition() + ": loaded");
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    public void show(Activity activity) {
        if (state != LOADED || activity == null || activity.isFinishing()) {
            if (listener != null && state != DESTROYED) {
                listener.onAdShowFailed();
            }
            return;
        }
        ViewGroup container = params != null && params.getBannerContainer() != null
                ? params.getBannerContainer() : activity.findViewById(android.R.id.content);
        if (container == null) {
            if (listener != null) {
                listener.onAdShowFailed();
            }
            return;
        }
        adView = buildAdView(activity, container);
        container.addView(adView);
        state = SHOWN;
        EVENTS.add(getPosition() + ": shown");
        if (listener != null) {
            listener.onAdShowed();
        }
    }

    private View buildAdView(Activity activity, ViewGroup container) {
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setBackgroundColor(Color.rgb(0xFF, 0xF3, 0xC4));
        NativeAd<SceneAdRequest> ad = new NativeAd<>("Ad", "Ad for position " + getPosition(), request);
        View content = null;
        INativeAdRenderFactory factory = params == null ? null : params.getCusStyleRenderFactory();
        if (factory != null) {
            INativeAdRender render = factory.getNativeAdRender(NATIVE_AD_VIEW_TYPE, activity, container, ad);
            if (render != null) {
                render.setNativeDate(ad);
                content = render.getAdContainer();
            }
        }
        if (content == null) {
            TextView text = new TextView(activity);
            text.setText(ad.getTitle());
            text.setTextColor(Color.BLACK);
            text.setGravity(Gravity.CENTER);
            content = text;
        }
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        content.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        });
        box.addView(content);
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(v -> close());
        box.addView(close);
        return box;
    }

    private void close() {
        if (state != SHOWN) {
            return;
        }
        removeAdView();
        state = CLOSED;
        EVENTS.add(getPosition() + ": closed");
        if (listener != null) {
            if (params == null || params.getBannerContainer() == null) {
                listener.onVideoFinish();
                listener.onRewardFinish();
            }
            listener.onAdClosed();
        }
    }

    private void removeAdView() {
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adView = null;
    }

    public void destroy() {
        removeAdView();
        state = DESTROYED;
        handler.removeCallbacksAndMessages(null);
    }

    public String getDebugInfo() {
        return "position: " + getPosition() + "\nstate: " + STATE_NAMES[state]
                + (state == FAILED ? "\nerror: " + failMessage : "");
    }
}
