// Stand-in for the ad SDK's ThreadUtils: the main (UI) thread and one shared worker thread.
package com.xm.ark.base.utils.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadUtils {
    private static final Handler UI = new Handler(Looper.getMainLooper());
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "ark-global-worker");
        t.setDaemon(true);
        return t;
    });

    private ThreadUtils() {
    }

    public static void runInUIThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            UI.post(runnable);
        }
    }

    public static void runInUIThreadDelayed(Runnable runnable, long delayMillis) {
        UI.postDelayed(runnable, Math.max(0, delayMillis));
    }

    public static void runInGlobalWorkThread(Runnable runnable) {
        WORKER.execute(runnable);
    }
}
