/*
 * Robolectric tests of ActivityUsageTracker and RepeatingTask timing, counted through log lines
 * tagged "UsageReportTask". Entering the tracked Activity schedules reports on the main looper,
 * first after 60 s and then every 180 s. Leaving for the background sends one last report and
 * pauses, and other Activity names start nothing. Simulated time moves only on the main looper
 * while the reports run on another pool, so reports() polls the log instead of reading it once.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.xm.ark.adcore.core.AdCore;
import com.xm.ark.adcore.core.AdCoreParams;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class ActivityUsageTrackerTest {

    @Before
    public void setUp() {
        AdCore.init(RuntimeEnvironment.getApplication(), new AdCoreParams());
        ShadowLog.clear();
    }

    /**
     * Moves the main looper's simulated clock and runs every task that falls due.
     */
    private static void advance(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Polls every 20 ms, up to 100 times (about 2 s), until at least atLeast entries are logged,
     * then returns the actual count. A surplus report therefore still fails the exact
     * assertEquals, and with atLeast 0 the method returns at once.
     */
    private static int reports(int atLeast) throws InterruptedException {
        // the report itself runs on the SDK's cached thread pool
        for (int i = 0; i < 100 && ShadowLog.getLogsForTag("UsageReportTask").size() < atLeast; i++) {
            Thread.sleep(20);
        }
        return ShadowLog.getLogsForTag("UsageReportTask").size();
    }

    @Test
    public void reportsAfterTheDelayThenEveryPeriodAndStopsWhenTheAppLeaves() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The tracker is given the canonical name of the class of the Activity it then sees, so it
        // matches.
        ActivityUsageTracker tracker = new ActivityUsageTracker(Activity.class.getCanonicalName());
        tracker.onActivityEnter(activity, 1);
        advance(59);
        assertEquals(0, reports(0));
        advance(1);                  // first run after 60 s
        assertEquals(1, reports(1));
        advance(179);
        assertEquals(1, reports(1));
        advance(1);                  // then every 180 s
        assertEquals(2, reports(2));
        tracker.onActivityExit(activity, 0);   // app in background: one last report, then paused
        assertEquals(3, reports(3));
        // After pausing, 600 more seconds produce no report.
        advance(600);
        assertEquals(3, reports(3));
    }

    @Test
    public void repeatingTaskPausesAndResumesOnItsPeriod() {
        AtomicInteger runs = new AtomicInteger();
        RepeatingTask task = new RepeatingTask();
        // The first run comes after 1000 ms, and later runs every 5000 ms.
        task.start(runs::incrementAndGet, 1000, 5000);
        task.startTimer();           // already running: no second schedule
        advance(1);
        assertEquals(1, runs.get());
        task.pauseTimer();
        advance(20);
        assertEquals(1, runs.get());
        // Resumption waits one full 5 s period. Tracing it: nothing after 4 s, the second run at 5
        // s, then runs at 10 s and 15 s bring the total to 4.
        task.startTimer();           // first run done: resumes after one period
        advance(4);
        assertEquals(1, runs.get());
        advance(1);
        assertEquals(2, runs.get());
        advance(10);
        assertEquals(4, runs.get());
    }

    @Test
    public void otherActivitiesStartNoTimer() {
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        // The name does not match the Activity passed in, so neither enter nor exit schedules
        // anything.
        ActivityUsageTracker tracker = new ActivityUsageTracker("some.other.Activity");
        tracker.onActivityEnter(other, 1);
        tracker.onActivityExit(other, 0);
        advance(600);
        assertEquals(0, ShadowLog.getLogsForTag("UsageReportTask").size());
    }
}
