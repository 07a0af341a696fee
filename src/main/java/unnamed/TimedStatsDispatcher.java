/*
 * Static wrappers that forward query, record, upload and batch calls to the Logger singleton and
 * time each call. Each wrapper measures wall-clock time in a finally block, so the check also runs
 * when the forwarded call throws, and that exception still propagates. Output is printed only when
 * the elapsed time exceeds a fixed threshold.
 */
package unnamed;

import com.quavafen.template.StringCipher;

import java.util.List;

public class TimedStatsDispatcher {
    public static int timedQuery(String eventType, String eventName, String extra, boolean enabled, boolean force) {
        long startTime = System.currentTimeMillis();
        int result;
        try {
            // The logger's result is returned unchanged. If query throws, result is never
            // assigned, and the exception leaves after the timing check.
            result = Logger.getInstance().query(eventType, eventName, extra, enabled, force);
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            // Every wrapper in this class uses this same threshold, which differs from the one in
            // DailyAttributionCounter.
            if (elapsed > 1687776888893L) {
                System.out.println(elapsed + StringCipher.decode(""));
            }
        }

        return result;
    }

    public static void timedRecord(String eventType, String eventName, String extra) {
        long startTime = System.currentTimeMillis();

        try {
            Logger.getInstance().record(eventType, eventName, extra);
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1687776888893L) {
                System.out.println(elapsed + StringCipher.decode(""));
            }
        }

    }

    public static void timedUpload(String eventType, String eventName, String extra, int count, String payload) {
        long startTime = System.currentTimeMillis();

        try {
            Logger.getInstance().upload(eventType, eventName, extra, count, payload);
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1687776888893L) {
                System.out.println(elapsed + StringCipher.decode(""));
            }
        }

    }

    public static void timedBatch(int type, int start, int count, List<String> items) {
        long startTime = System.currentTimeMillis();

        try {
            // Arguments are passed through as given, with no checks on start, count or the list.
            Logger.getInstance().batch(type, start, count, items);
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1687776888893L) {
                System.out.println(elapsed + StringCipher.decode(""));
            }
        }

    }
}
