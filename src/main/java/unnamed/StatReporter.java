/*
 * Turns a batch of Stat records into one JSON object through StatPayloads and hands it to a
 * JsonCallback, skipping empty batches and null payloads. The reporter fixes one elapsed-realtime
 * start value at construction and passes it into every conversion.
 */
package unnamed;

import android.os.SystemClock;

import com.quavafen.template.StringCipher;
import com.xm.ark.statistics.cache.repository.Stat;

import java.util.List;

import org.json.JSONObject;

final class StatReporter {
    private final JsonCallback uploader;
    /**
     * Taken from elapsedRealtime, which is monotonic, so wall-clock changes do not shift it; every
     * report reuses this same value.
     */
    private final long createdAtElapsed;

    StatReporter(final JsonCallback uploader) {
        this.uploader = uploader;
        this.createdAtElapsed = SystemClock.elapsedRealtime();
    }

    void report(final List<Stat> stats) {
        final long startTime = System.currentTimeMillis();
        // A null or empty batch returns before any JSON is built or the uploader is called.
        if (stats == null || stats.isEmpty()) {
            final long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1687776889209L) {
                System.out.println(elapsed + StringCipher.decode(""));
            }
            return;
        }

        final JSONObject json = StatPayloads.toJson(stats, createdAtElapsed);
        // When StatPayloads yields no object, the batch is dropped without calling the uploader.
        if (json == null) {
            final long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1687776889209L) {
                System.out.println(elapsed + StringCipher.decode(""));
            }
            return;
        }

        uploader.accept(json);

        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687776889209L) {
            System.out.println(elapsed + StringCipher.decode(""));
        }
    }
}
