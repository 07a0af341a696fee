// Stand-in for the ad SDK's countdown timer: on the main thread, ticks every interval with the seconds left, then
// finishes; start() while running does nothing, cancel() stops it.
package com.xm.ark.adcore.ad.cacheNoty;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public abstract class AdCountDownTimer {
    private final long millisInFuture;
    private final long interval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long stopAt;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = stopAt - SystemClock.elapsedRealtime();
            if (left <= 0) {
                running = false;
                onFinish(millisInFuture);
                return;
            }
            onTick((int) (left / 1000));
            handler.postDelayed(this, Math.min(interval, left));
        }
    };

    public AdCountDownTimer(long millisInFuture, long interval) {
        this.millisInFuture = millisInFuture;
        this.interval = interval;
    }

    protected abstract void onTick(int secondsLeft);

    public abstract void onFinish(long millisUntilFinished);

    public synchronized void start() {
        if (running) {
            return;
        }
        running = true;
        stopAt = SystemClock.elapsedRealtime() + millisInFuture;
        handler.postDelayed(tick, interval);
    }

    public synchronized void cancel() {
        running = false;
        handler.removeCallbacks(tick);
    }
}
