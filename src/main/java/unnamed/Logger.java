/*
 * Keeps one eagerly created instance whose reporter list holds its own DailyEventLimiter. The
 * statistics calls fan out to the reporters in list order under the instance lock, while warn,
 * info and log go straight to android.util.Log without locking.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's one logger, in the three shapes its callers use: static {@link #warn}/{@link #info}
 * with a format, {@code getInstance().log(tag, message)}, and the statistics calls that
 * TimedStatsDispatcher times, which go to the logger's {@link EventReporter}s (a
 * {@link DailyEventLimiter}).
 */
public final class Logger {

    /**
     * The tag for the static warn and info calls; log() uses the tag its caller passes.
     */
    private static final String TAG = "Logger";

    /** The event type a DailyEventLimiter counts; a batch of this type configures it. */
    static final int DAILY_EVENT_TYPE = 20001;

    private static final Logger INSTANCE = new Logger();

    /**
     * The same object is in the reporter list and in this field, so batch() can configure it
     * directly while it also receives every call.
     */
    private final DailyEventLimiter dailyLimiter = new DailyEventLimiter();
    private final List<EventReporter> reporters = new ArrayList<>();

    private Logger() {
        reporters.add(dailyLimiter);
    }

    public static Logger getInstance() {
        return INSTANCE;
    }

    public static void warn(String format, Object... args) {
        Log.w(TAG, format(format, args));
    }

    public static void info(String format, Object... args) {
        Log.i(TAG, format(format, args));
    }

    private static String format(String format, Object... args) {
        // With no args the text is returned as it is, so a stray '%' in a plain message cannot
        // throw; with args, a malformed format throws IllegalFormatException.
        return args.length == 0 ? format : String.format(format, args);
    }

    public void log(String tag, String message) {
        Log.d(tag, message);
    }

    /** Asks each reporter in turn; the first non-zero answer wins, 0 if none. */
    public synchronized int query(String positionId, String actionType, String referrer,
                                  boolean includeBanner, boolean fullScreen) {
        for (EventReporter reporter : reporters) {
            // Example: if the first reporter returns 0 and the second returns 3, the result is 3,
            // and reporters after the second are not asked.
            int result = reporter.checkEligibility(positionId, actionType, referrer, includeBanner, fullScreen);
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }

    public synchronized void record(String errorType, String message, String debugInfo) {
        for (EventReporter reporter : reporters) {
            // Every reporter receives the error in list order; if one throws, the ones after it do
            // not receive it.
            reporter.recordError(errorType, message, debugInfo);
        }
    }

    public synchronized void upload(String eventType, String positionId, String actionType, int value, String extra) {
        for (EventReporter reporter : reporters) {
            reporter.recordEvent(eventType, positionId, actionType, value, extra);
        }
    }

    /**
     * A config batch: for {@link #DAILY_EVENT_TYPE}, the daily limiter samples at {@code rate}
     * percent the first {@code count} ids of {@code ids}. Other types carry nothing for it.
     */
    public synchronized void batch(int type, int rate, int count, List<String> ids) {
        // Batches of any other type return without a change.
        if (type != DAILY_EVENT_TYPE) {
            return;
        }
        // Example: with 5 ids, a count of 3 takes the first 3 and a count of 10 takes all 5; null
        // ids pass null, and a negative count throws from subList. The copy keeps later changes to
        // the caller's list from reaching the limiter.
        List<String> taken = ids == null ? null : new ArrayList<>(ids.subList(0, Math.min(count, ids.size())));
        dailyLimiter.setConfig(rate, taken);
    }
}
