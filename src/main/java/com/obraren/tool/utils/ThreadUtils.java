/*
 * Forwards work to the SDK: background tasks go to its global worker thread, and immediate or
 * delayed main-thread tasks go to its UI thread.
 */
package com.obraren.tool.utils;

/**
 * Runs work on the main thread or on a background thread: the same threads as the ad SDK's
 * ThreadUtils (each call hands its task to it), under the names the app's screens call.
 */
public class ThreadUtils {

    public static void runInBackground(Runnable task) {
        com.xm.ark.base.utils.thread.ThreadUtils.runInGlobalWorkThread(task);
    }

    public static void runOnMainThread(Runnable task) {
        com.xm.ark.base.utils.thread.ThreadUtils.runInUIThread(task);
    }

    /**
     * The delay is in milliseconds, and the task runs on the main thread.
     */
    public static void postDelayed(Runnable task, long delayMillis) {
        com.xm.ark.base.utils.thread.ThreadUtils.runInUIThreadDelayed(task, delayMillis);
    }
}
