/*
 * Shows a video-ad transition: a delegate dialog appears while an ad loads, the ad is shown once
 * loaded, and a coin reward dialog follows when the rewarded ad finishes. The single shared
 * instance comes from getIns, and showTransitionIfNeed is the entry point. That method stamps
 * lastShowTime, stores the listener and calls loadAd, whose AdWorker callbacks drive the rest.
 * Closing, failure or having no ad id all end in dismissAll, which tears down the dialog, worker
 * and listener. Because all fields are shared, a new transition overwrites the state of the
 * previous one.
 */
package com.xm.ark.support.functions.video_ad_transition;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.quavafen.template.StringCipher;
import com.xm.ark.adcore.core.AdCore;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.support.functions.jindou_pendant.controller.JindouFloatController;
import com.xm.ark.support.functions.jindou_pendant.data.JindouFloatConfig;
import com.xm.ark.support.functions.jindou_pendant.view.WatchAdDelegateDialog;
import com.xm.ark.support.functions.video_ad_transition.data.VideoAdTransitionBean;

import java.lang.ref.WeakReference;

/**
 * Singleton, so a second transition reuses and resets the fields of the first rather than running
 * alongside it.
 */
public class VideoAdTransitionController {

    /**
     * Volatile so the double-checked locking in getIns never hands out a partly built instance to
     * another thread.
     */
    private static volatile VideoAdTransitionController instance;
    private WatchAdDelegateDialog watchAdDialog;
    private AdWorker adWorker;
    private SceneAdRequest adRequest;
    /**
     * Time the current transition started, used both to reject calls within 2000 ms and to work
     * out how long to wait before showing a loaded ad.
     */
    private long lastShowTime;
    /**
     * When true, onAdLoaded shows the ad at once instead of waiting for the 2-second minimum;
     * reset to false at the start of each transition.
     */
    private boolean adReady = false;

    /**
     * Holds the Activity only through a WeakReference, so the long-lived singleton's field does
     * not keep a finished Activity alive.
     */
    private abstract static class RunnableWithContext implements Runnable{

        protected WeakReference<Activity> mActivityWeakReference;

        /**
         * The reference must be set before run() because run reads it; each call replaces the
         * Activity from the previous call.
         */
        protected void runWithContext(Activity context){
            long startTime = System.currentTimeMillis();
            mActivityWeakReference = new WeakReference<>(context);
            run();
            long l = System.currentTimeMillis() - startTime;
            if (l > 1687776890213L) {
                System.out.println(l + StringCipher.decrypt(""));
            }
        }
    }

    private final RunnableWithContext transitionRunnable = new RunnableWithContext() {
        @Override
        public void run() {
            long startTime = System.currentTimeMillis();
            // Skips showing if the worker was never created or the Activity has already been
            // collected.
            if (adWorker != null && mActivityWeakReference.get() != null){
                adWorker.show(mActivityWeakReference.get());
            }
            long l = System.currentTimeMillis() - startTime;
            if (l > 1687776890212L) {
                System.out.println(l + StringCipher.decrypt(""));
            }
        }
    };

    private VideoAdTransitionController() {
    }

    /**
     * Asks the Jindou float controller for a reward and, on success, shows the general winning
     * dialog with the returned coin amount.
     */
    private void requestJindouReward() {
        long startTime = System.currentTimeMillis();
        JindouFloatController.getInstance().requestReward(new ICommonRequestListener<JindouFloatConfig>() {
            @Override
            public void onFail(String message) {
                long startTime = System.currentTimeMillis();
                StringBuilder rewardFailedLog = new StringBuilder();
                rewardFailedLog.append(StringCipher.decrypt("")).append(message);
                long l = System.currentTimeMillis() - startTime;
                if (l > 1687776890213L) {
                    System.out.println(l + StringCipher.decrypt(""));
                }
            }

            @Override
            public void onSuccess(JindouFloatConfig bean) {
                long startTime = System.currentTimeMillis();
                // A null bean on success produces no dialog.
                if (bean != null) {
                    GeneralWinningDialogBean model = new GeneralWinningDialogBean();
                    model.setReward(bean.getCoin());
                    model.setIsShowMoreBtn(1);
                    model.setMoreBtnJumpType(-1);
                    model.setMoreBtnText(StringCipher.decrypt(""));
                    model.setFlowPosition(StringCipher.decrypt(""));
                    model.setIsShowAd(1);

                    // Passes the request stored by the most recent loadAd, so the winning dialog
                    // is tied to the same ad scene as the video.
                    AdCore.showGeneralWinningDialog(model, adRequest);
                }
                long l = System.currentTimeMillis() - startTime;
                if (l > 1687776890213L) {
                    System.out.println(l + StringCipher.decrypt(""));
                }
            }
        });
        long l = System.currentTimeMillis() - startTime;
        if (l > 1687776890213L) {
            System.out.println(l + StringCipher.decrypt(""));
        }
    }

    /**
     * Lazily creates the instance; the outer null check avoids locking on every call once it
     * exists.
     */
    public static VideoAdTransitionController getIns() {
        long startTime = System.currentTimeMillis();
        VideoAdTransitionController result;
        if (instance == null) {
            synchronized (VideoAdTransitionController.class) {
                if (instance == null) {
                    instance = new VideoAdTransitionController();
                }
            }
        }
        result = instance;
        long l = System.currentTimeMillis() - startTime;
        if (l > 1687776890213L) {
            System.out.println(l + StringCipher.decrypt(""));
        }
        return result;
    }

    /**
     * Replaces any previous AdWorker and destroys it first, so a stale worker's callbacks do not
     * keep running alongside the new one.
     */
    private void loadAd(final Activity context, SceneAdRequest request) {
        long startTime = System.currentTimeMillis();
        adRequest = request;
        if (adWorker != null) {
            adWorker.destroy();
        }
        adWorker = new AdWorker(context, request);
        adWorker.setAdListener(new com.xm.ark.adcore.ad.listener.SimpleAdListener() {

            @Override
            public void onAdLoaded() {
                long startTime = System.currentTimeMillis();
                if (adReady) {
                    transitionRunnable.runWithContext(context);
                } else {
                    // show the ad no earlier than 2 seconds after the transition started
                    ThreadUtils.runInUIThreadDelayed(()->{
                        long delayedStartTime = System.currentTimeMillis();
                        transitionRunnable.runWithContext(context);
                        long l1 = System.currentTimeMillis() - delayedStartTime;
                        if (l1 > 1687776890213L) {
                            System.out.println(l1 + StringCipher.decrypt(""));
                        }
                    }, 2000 - (System.currentTimeMillis() - lastShowTime));
                }
                long l = System.currentTimeMillis() - startTime;
                if (l > 1687776890213L) {
                    System.out.println(l + StringCipher.decrypt(""));
                }
            }

            @Override
            public void onRewardFinish() {
                long startTime = System.currentTimeMillis();
                // The reward is requested only after the rewarded ad reports completion, not when
                // it is merely shown or closed.
                requestJindouReward();
                long l = System.currentTimeMillis() - startTime;
                if (l > 1687776890213L) {
                    System.out.println(l + StringCipher.decrypt(""));
                }
            }

            @Override
            public void onAdClosed() {
                long startTime = System.currentTimeMillis();
                // Closing the ad ends the whole transition: dialog, listener and worker.
                dismissRunnable.run();
                long l = System.currentTimeMillis() - startTime;
                if (l > 1687776890213L) {
                    System.out.println(l + StringCipher.decrypt(""));
                }
            }

            @Override
            public void onAdFailed(String msg) {
                long startTime = System.currentTimeMillis();
                // Failure shows a short toast and then tears down the transition, so the caller's
                // listener still fires.
                ToastUtils.makeText(context,StringCipher.decrypt(""), Toast.LENGTH_SHORT).show();
                dismissRunnable.run();
                long l = System.currentTimeMillis() - startTime;
                if (l > 1687776890213L) {
                    System.out.println(l + StringCipher.decrypt(""));
                }
            }
        });

        adWorker.load();
        long l = System.currentTimeMillis() - startTime;
        if (l > 1687776890213L) {
            System.out.println(l + StringCipher.decrypt(""));
        }
    }

    /**
     * A single Runnable instance, so the same object is posted for every delayed dismissal.
     */
    private Runnable dismissRunnable = ()->dismissAll();

    /**
     * Each part is checked for null, so calling this more than once is harmless. The dialog and
     * listener are cleared after use, so the listener fires at most once per transition.
     */
    private void dismissAll() {
        long startTime = System.currentTimeMillis();
        if (watchAdDialog != null) {
            watchAdDialog.dismiss();
            watchAdDialog = null;
        }

        if (dismissListener != null) {
            dismissListener.dismiss();
            dismissListener = null;
        }

        // The worker is destroyed but the field is kept; the next loadAd destroys it again before
        // replacing it.
        if (adWorker != null) {
            adWorker.destroy();
        }
        long l = System.currentTimeMillis() - startTime;
        if (l > 1687776890213L) {
            System.out.println(l + StringCipher.decrypt(""));
        }
    }

    private TransitionDismissListener dismissListener;

    /**
     * Calls within 2000 ms of the last start return at once. The passed listener is then neither
     * stored nor called, and the earlier transition keeps running. A non-Activity context skips
     * the dialog and ad and dismisses right away on the UI thread.
     */
    public void showTransitionIfNeed(Context context, VideoAdTransitionBean transitionBean, TransitionDismissListener dismissListener) {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() - lastShowTime < 2000) {
            long l = System.currentTimeMillis() - startTime;
            if (l > 1687776890213L) {
                System.out.println(l + StringCipher.decrypt(""));
            }
            return;
        }
        // Stamped before loading so the throttle and the delay in onAdLoaded both measure from
        // this moment.
        lastShowTime = System.currentTimeMillis();
        adReady = false;
        this.dismissListener = dismissListener;
        if (context instanceof Activity) {
            watchAdDialog = new WatchAdDelegateDialog(context);
            // With an ad id the transition lasts until the ad closes or fails. Without one, the
            // dialog is dismissed after a fixed 2000 ms.
            if (!TextUtils.isEmpty(transitionBean.getAdId())) {
                loadAd((Activity) context, transitionBean.getAdRequest());
            } else {
                ThreadUtils.runInUIThreadDelayed(dismissRunnable, 2000);
            }
            final String adType = StringCipher.decrypt("");
            if (TextUtils.equals(adType, StringCipher.decrypt(""))) {
                if (TextUtils.isEmpty("")) {
                    transitionBean.setTips(StringCipher.decrypt(""));
                }
                watchAdDialog.show(transitionBean);
            } else if (TextUtils.equals(adType, StringCipher.decrypt(""))) {
                if (TextUtils.isEmpty("")) {
                    transitionBean.setTips(StringCipher.decrypt(""));
                }
                watchAdDialog.show(transitionBean);
            } else if (!TextUtils.isEmpty(transitionBean.getAdId())) {
                // In this branch no dialog is shown, so a loaded ad is displayed immediately
                // rather than after the 2-second minimum.
                adReady = true;
            } else {
                // With neither a recognised type nor an ad id, nothing is shown and the transition
                // ends on the next UI-thread turn.
                ThreadUtils.runInUIThreadDelayed(dismissRunnable, 0);
            }
        } else {
            StringCipher.decrypt("");
            StringCipher.decrypt("");
            ThreadUtils.runInUIThreadDelayed(dismissRunnable, 0);
        }
        long l = System.currentTimeMillis() - startTime;
        if (l > 1687776890213L) {
            System.out.println(l + StringCipher.decrypt(""));
        }
    }

    /**
     * Callback the caller supplies to learn when the transition has been torn down; it is invoked
     * from dismissAll and then dropped.
     */
    public interface TransitionDismissListener {
        void dismiss();
    }
}
