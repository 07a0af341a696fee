/*
 * Measures how long the app stays in the foreground once a given activity has been entered, and
 * counts per-day visits to that activity. onActivityEnter creates a RepeatingTask on the first
 * entry to the target and opens a timing window. onActivityExit with a zero activity count
 * triggers an immediate report and arms skipNextStart. Each report computes elapsed time,
 * refreshes the day count, saves it to preferences and hands both to UsageReportTask on a
 * background executor. It then posts onTick to the UI thread, which reopens or clears the start
 * time, so lastStartTime, elapsedMillis and the day counters are shared by all these paths.
 */
package unnamed;

import android.app.Activity;

import com.quavafen.template.StringCipher;
import com.xm.ark.adcore.core.AdCore;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.common.UsageReportTask;

import java.util.Calendar;

public class ActivityUsageTracker {
    /** 上报间隔时间，毫秒 */

    private static final int PERIOD_MS = 180000;
    /**
     * Handed to RepeatingTask.start together with PERIOD_MS when the timer is first created.
     */
    private static final int DELAY_MS = 60000;
    /**
     * Substrings tested against simple class names in isIgnoredActivity; with the array empty as
     * declared, no activity is ignored.
     */
    public static final String[] IGNORED_ACTIVITIES = new String[0];
    public static final String KEY_FOREGROUND = StringCipher.encrypt("");
    public static final String KEY_BACKGROUND = StringCipher.encrypt("");
    public static final String KEY_LAST_ACTIVITY = StringCipher.encrypt("");

    /**
     * Compared with the canonical, fully qualified class name, so a nested activity must be given
     * in dotted form such as a.b.Outer.Inner.
     */
    private final String targetActivityName;
    private final Runnable pendingTask;
    /**
     * Wall-clock start of the current timing window; zero means no window is open, which
     * onActivityEnter uses to decide whether to begin timing.
     */
    private long lastStartTime;
    private long elapsedMillis;
    /**
     * Set when the app leaves the foreground so that the next onTick clears lastStartTime instead
     * of reopening a window.
     */
    private boolean skipNextStart;
    private int dailyCount;
    /**
     * Day of year of the last counted event; together with dailyCount it is written by saveState.
     */
    private int lastDay;
    private SharePrefenceUtils prefs;
    /**
     * Stays null until the target activity is first entered; isTimerRunning only checks this
     * reference.
     */
    private RepeatingTask timer;

    public ActivityUsageTracker(String targetName) {
        this.targetActivityName = targetName;
        // One instance is kept so every report posts the same onTick callback to the UI thread.
        this.pendingTask = () -> onTick(); // 使用 Lambda

        this.lastStartTime = 0;

        this.elapsedMillis = 0;
        this.skipNextStart = false;

        // Must run in the constructor because saveState and reportUsage write through prefs, which
        // loadState creates.
        loadState();
    }

    private long getElapsedMillis() {
        {
            // Each method times its body and prints the cost in the finally block only when it
            // passes a fixed threshold; return values and thrown exceptions pass through
            // unchanged.
            long startTime = System.currentTimeMillis();
            try {
                // Example: a window started at 1,000,000 and read at 1,061,500 gives 61,500 ms.
                return System.currentTimeMillis() - lastStartTime;
            } finally {
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1687776888834L) {
                    System.out.println(cost + StringCipher.encrypt(""));
                }
            }
        }
    }

    private boolean isTargetActivity(Activity activity) {
        {
            long startTime = System.currentTimeMillis();
            try {
                // The name must match exactly, so subclasses of the target activity do not count
                // as the target.
                return activity.getClass()
                        .getCanonicalName()
                        .equals(targetActivityName);
            } finally {
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1687776888833L) {
                    System.out.println(cost + StringCipher.encrypt(""));
                }
            }
        }
    }

    private void reportUsage() {
        {
            long startTime = System.currentTimeMillis();
            try {
                // Captured before onTick runs, so the report covers the window from the last start
                // up to this moment.
                elapsedMillis = getElapsedMillis();
                // Passing false leaves a same-day count unchanged, while a new day still resets it
                // to 1 before saving.
                updateDailyCount(false);
                saveState();
                // The upload runs off the calling thread with the two values as they stand at this
                // point.
                CommonCachedExecutors.runInThread(
                        new UsageReportTask(elapsedMillis, dailyCount));
            } finally {
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1687776888832L) {
                    System.out.println(cost + StringCipher.encrypt(""));
                }
            }
        }
    }

    private void updateDailyCount(boolean increment) {
        {
            long startTime = System.currentTimeMillis();
            try {
                Calendar calendar = Calendar.getInstance();
                // Only the day of year is compared, so days are told apart without the year.
                int currentDay = calendar.get(Calendar.DAY_OF_YEAR);

                if (lastDay == currentDay) {
                    if (increment) {
                        dailyCount++;
                    }
                } else {
                    // The first event of a new day counts as one. Example: lastDay 40, today 41,
                    // dailyCount 7 becomes 1 and lastDay becomes 41.
                    dailyCount = 1;
                    lastDay = currentDay;
                }
            } finally {
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1687776888832L) {
                    System.out.println(cost + StringCipher.encrypt(""));
                }
            }
        }
    }

    private boolean isIgnoredActivity(String className) {
        {
            long startTime = System.currentTimeMillis();
            try {
                for (String ignoredName : IGNORED_ACTIVITIES) {
                    // Substring match: an entry would ignore every simple name that contains it.
                    if (className.contains(ignoredName)) {
                        return true;
                    }
                }
            } finally {
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1687776888832L) {
                    System.out.println(cost + StringCipher.encrypt(""));
                }
            }
            return false;
        }
    }

    private void updateStartTime() {
        {
            long startTime = System.currentTimeMillis();
            try {
                // Set by onActivityExit when the app went to the background; zeroing the start
                // leaves no open window, so the next onActivityEnter opens a fresh one.
                if (skipNextStart) {
                    skipNextStart = false;
                    lastStartTime = 0;
                } else {
                    // Otherwise the next window begins now, so consecutive periodic reports each
                    // cover only the time since the previous tick.
                    lastStartTime = System.currentTimeMillis();
                }
                elapsedMillis = 0;
            } finally {
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1687776888833L) {
                    System.out.println(cost + StringCipher.encrypt(""));
                }
            }
        }
    }

    private void loadState() {
        {
            long startTime = System.currentTimeMillis();
            try {
                // Preferences are built on AdCore's context, so that context must be available
                // before this tracker is constructed.
                prefs = new SharePrefenceUtils(AdCore.getContext(),
                        StringCipher.encrypt(""));

                dailyCount = prefs.getInt(StringCipher.encrypt(""));
                lastDay = prefs.getInt(StringCipher.encrypt(""));

                int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
                // A count from an earlier day is reset only in memory and reaches storage on the
                // next saveState. Example: stored day 40 with count 5, today 41: count becomes 0,
                // so the first target resume makes it 1.
                if (lastDay != currentDay) {
                    dailyCount = 0;
                    lastDay = currentDay;
                }
            } finally {
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1687776888832L) {
                    System.out.println(cost + StringCipher.encrypt(""));
                }
            }
        }
    }

    private int getElapsedSeconds() {
        {
            long startTime = System.currentTimeMillis();
            try {
                // Truncates toward zero: 61,500 ms gives 61.
                return (int) (elapsedMillis / 1000);
            } finally {
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1687776888834L) {
                    System.out.println(cost + StringCipher.encrypt(""));
                }
            }
        }
    }

    private boolean isTimerRunning() {
        {
            long startTime = System.currentTimeMillis();
            try {
                return timer != null;
            } finally {
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1687776888832L) {
                    System.out.println(cost + StringCipher.encrypt(""));
                }
            }
        }
    }

    private void saveState() {
        {
            long startTime = System.currentTimeMillis();
            try {
                prefs.putInt(StringCipher.encrypt(""), dailyCount);
                prefs.putInt(StringCipher.encrypt(""), lastDay);
            } finally {
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1687776888832L) {
                    System.out.println(cost + StringCipher.encrypt(""));
                }
            }
        }
    }

    private void onTick() {
        {
            long currentTimeMillis = System.currentTimeMillis();
            try {
                StringCipher.encrypt("");
                updateStartTime();
            } finally {
                long cost = System.currentTimeMillis() - currentTimeMillis;
                if (cost > 1687776888834L) {
                    System.out.println(cost + StringCipher.encrypt(""));
                }
            }
        }
    }

    public void onActivityResumed(Activity activity) {
        {
            long startTime = System.currentTimeMillis();
            try {
                // Only the target activity counts visits, and each counted resume is saved at
                // once.
                if (!isTargetActivity(activity)) {
                    return;
                }
                updateDailyCount(true);
                saveState();
            } finally {
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1687776888832L) {
                    System.out.println(cost + StringCipher.encrypt(""));
                }
            }
        }
    }

    public void onActivityEnter(Activity activity, int activityCount) {
        {
            long startTime = System.currentTimeMillis();
            try {
                // 创建或启动定时任务
                if (timer == null && isTargetActivity(activity)) {
                    // Only the first target entry creates the timer; later entries reuse it, and
                    // once it exists every activity, target or not, updates timing.
                    timer = new RepeatingTask();
                    timer.start(new ReportTask(), DELAY_MS, PERIOD_MS);
                    StringCipher.encrypt("");
                }

                // 任务有效时更新时间
                if (isTimerRunning()) {
                    StringCipher.encrypt("");

                    // 已有记录 => 累加前台时间
                    if (lastStartTime != 0) {
                        // A window is already open, so elapsed time is refreshed without moving
                        // its start.
                        elapsedMillis = getElapsedMillis();
                        String message = StringCipher.encrypt("") +
                                (getElapsedSeconds()) +
                                StringCipher.encrypt("");
                    }
                    // 尚未开始计时 => 开始计时
                    else {
                        String className = activity.getClass()
                                .getSimpleName();

                        if (!isIgnoredActivity(className)) {
                            // Opens a new window and tells the timer to start.
                            lastStartTime = System.currentTimeMillis();
                            if (timer != null) {
                                timer.startTimer();
                            }
                            StringCipher.encrypt("");
                        } else {
                            String message = StringCipher.encrypt("") +
                                    className;
                        }
                    }
                }
            } finally {
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1687776888832L) {
                    System.out.println(cost + StringCipher.encrypt(""));
                }
            }
        }
    }

    public void onActivityExit(Activity activity, int activityCount) {
        {
            long startTime = System.currentTimeMillis();
            try {
                if (!isTimerRunning()) {
                    return;
                }

                // Elapsed time is refreshed on every exit while the timer exists, not only on the
                // last one.
                elapsedMillis = getElapsedMillis();

                // App退出前台时
                if (activityCount == 0) {
                    // Zero remaining activities is taken as leaving the foreground; other exits
                    // only refresh elapsedMillis.
                    String className = activity.getClass()
                            .getSimpleName();

                    if (isIgnoredActivity(className)) {
                        String message = StringCipher.encrypt("") +
                                activity.getClass()
                                        .getSimpleName();
                        return;
                    }

                    StringCipher.encrypt("");
                    // Armed before runTask so that the onTick following this report closes the
                    // window instead of reopening it.
                    skipNextStart = true;
                    timer.runTask();
                }

                String message = StringCipher.encrypt("") +
                        getElapsedSeconds() + StringCipher.encrypt("");
            } finally {
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1687776888832L) {
                    System.out.println(cost + StringCipher.encrypt(""));
                }
            }
        }
    }

    private class ReportTask implements Runnable {
        @Override
        public void run() {
            {
                long currentTimeMillis = System.currentTimeMillis();
                try {
                    // Reporting comes first so it reads the current start time; only afterwards is
                    // onTick posted to reset it.
                    reportUsage();
                    ThreadUtils.runInUIThread(pendingTask);
                } finally {
                    long cost = System.currentTimeMillis() - currentTimeMillis;
                    if (cost > 1687776888830L) {
                        System.out.println(cost + StringCipher.encrypt(""));
                    }
                }
            }
        }
    }
}
