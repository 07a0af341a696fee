/*
 * Runs a Runnable repeatedly through a Handler. start stores the task and timings and calls
 * startTimer. If no flag is saved in preferences, the first run waits startDelay; otherwise it
 * waits period. Each run reposts itself after period. The first scheduled run or a runTask call
 * saves the flag, so later starts skip the initial delay. pauseTimer cancels pending runs and lets
 * startTimer schedule again.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.quavafen.template.StringCipher;
import com.xm.ark.adcore.core.AdCore;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

class RepeatingTask {
    /**
     * The no-argument Handler binds to the looper of the thread that builds this object, so that
     * thread needs one.
     */
    private Handler handler = new TimerHandler();
    private Runnable task;
    private long startDelay;
    private long period;
    /**
     * Gates startTimer: it schedules only while this is true, then clears it, and pauseTimer sets
     * it again, so repeated starts without a pause do not stack runs.
     */
    private boolean running = true;
    private static final int MSG_RESTART = 0;
    private static final int MSG_START = 1;
    private static final int MSG_RESUME = 2;
    private static final int MSG_RUN = 3;
    private SharePrefenceUtils prefs = new SharePrefenceUtils(AdCore.getContext(), StringCipher.encrypt(""));
    /**
     * Read once at construction; when true, startTimer resumes after period instead of startDelay.
     */
    private boolean flagSaved = prefs.getBoolean(StringCipher.encrypt(""), false);

    public RepeatingTask() {}

    private class TimerHandler extends Handler {
        public void handleMessage(Message msg) {
            long t_o, t_n;
            t_o = System.currentTimeMillis();
            switch (msg.what) {
                // Cancels any pending run and schedules the next one a full period from now.
                case MSG_RESTART:
                    removeMessages(MSG_RUN);
                    sendEmptyMessageDelayed(MSG_RUN, period);
                    break;
                case MSG_START:
                    Message newMessage = Message.obtain();
                    newMessage.what = MSG_RUN;
                    // Only this first message carries startDelay in arg1, truncated to int. Later
                    // runs are empty messages with arg1 0, so if startDelay is 0, every run passes
                    // the check below.
                    newMessage.arg1 = (int) startDelay;
                    sendMessageDelayed(newMessage, startDelay);
                    break;
                case MSG_RESUME:
                    sendEmptyMessageDelayed(MSG_RUN, period);
                    break;
                case MSG_RUN:
                    task.run();
                    // 首次运行的消息在arg1中携带首次延时
                    if (msg.arg1 == startDelay) {
                        saveFlag();
                    }
                    // Each run schedules the next, so the loop lasts until pauseTimer removes the
                    // pending MSG_RUN.
                    sendEmptyMessageDelayed(MSG_RUN, period);
                    break;
            }
            t_n = System.currentTimeMillis();
            if (t_n - t_o > 1687776888835l) {
                System.out.println((t_n - t_o) + StringCipher.encrypt(""));
            }
        }
    }

    private void saveFlag() {
        long t_o, t_n;
        t_o = System.currentTimeMillis();
        flagSaved = true;
        prefs.putBoolean(StringCipher.encrypt(""), true);
        t_n = System.currentTimeMillis();
        if (t_n - t_o > 1687776888836l) {
            System.out.println((t_n - t_o) + StringCipher.encrypt(""));
        }
    }

    /**
     * 启动定时器
     *
     * @param runnable   任务
     * @param startDelay 首次运行延时时间 ms
     * @param period     之后每次间隔时间 ms
     */
    void start(Runnable runnable, long startDelay, long period) {
        long t_o, t_n;
        t_o = System.currentTimeMillis();
        task = runnable;
        this.startDelay = startDelay;
        this.period = period;
        startTimer();
        t_n = System.currentTimeMillis();
        if (t_n - t_o > 1687776888836l) {
            System.out.println((t_n - t_o) + StringCipher.encrypt(""));
        }
    }

    /**
     * 开启定时器
     */
    void startTimer() {
        long t_o, t_n;
        t_o = System.currentTimeMillis();
        if (running) {
            if (!flagSaved) {
                handler.sendEmptyMessage(MSG_START);
            } else {
                handler.sendEmptyMessage(MSG_RESUME);
            }
        }
        StringCipher.encrypt("");
        StringCipher.encrypt("");
        running = false;
        t_n = System.currentTimeMillis();
        if (t_n - t_o > 1687776888836l) {
            System.out.println((t_n - t_o) + StringCipher.encrypt(""));
        }
    }

    /**
     * 停止定时器
     */
    void pauseTimer() {
        long t_o, t_n;
        t_o = System.currentTimeMillis();
        handler.removeMessages(MSG_RUN);
        StringCipher.encrypt("");
        StringCipher.encrypt("");
        running = true;
        t_n = System.currentTimeMillis();
        if (t_n - t_o > 1687776888836l) {
            System.out.println((t_n - t_o) + StringCipher.encrypt(""));
        }
    }

    void runTask() {
        long t_o, t_n;
        t_o = System.currentTimeMillis();
        // Cancels scheduled runs before running the task at once on the calling thread; the loop
        // stays stopped until startTimer is called again.
        pauseTimer();
        task.run();
        if (!flagSaved) {
            saveFlag();
        }
        t_n = System.currentTimeMillis();
        if (t_n - t_o > 1687776888836l) {
            System.out.println((t_n - t_o) + StringCipher.encrypt(""));
        }
    }
}
