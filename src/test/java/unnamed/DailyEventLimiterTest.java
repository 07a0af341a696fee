/*
 * Each test configures the limiter with timedBatch (type, rate, count, ids), records an event with
 * timedUpload, then reads the answer with timedQuery. The configuration is static and shared, so
 * the @After method switches it off with rate 0 and no ids.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The daily limiter as the app reaches it: TimedStatsDispatcher -> Logger -> DailyEventLimiter.
 * The limiter's own target/action/param strings are hidden (""), so the calls pass "".
 */
@RunWith(RobolectricTestRunner.class)
public class DailyEventLimiterTest {

    /**
     * The event type the limiter acts on; DAILY + 1 is used as a different event for the same
     * position.
     */
    private static final int DAILY = 20001;

    @After
    public void disable() {
        TimedStatsDispatcher.timedBatch(DAILY, 0, 0, null);
    }

    /** setConfig, recordEvent, then checkEligibility answers 5 for a seen id at rate 100, 0 otherwise. */
    @Test
    public void seenIdAtFullRateIsLimited() {
        TimedStatsDispatcher.timedBatch(DAILY, 100, 1, List.of("content-1", "content-2"));
        TimedStatsDispatcher.timedUpload("splash", "pos-seen", "", DAILY, "");

        assertEquals(5, TimedStatsDispatcher.timedQuery("pos-seen", "", "content-1", false, false));
        assertEquals(0, TimedStatsDispatcher.timedQuery("pos-other", "", "content-1", false, false));
        // only the first `count` ids of the batch are taken
        assertEquals(0, TimedStatsDispatcher.timedQuery("pos-seen", "", "content-2", false, false));
        // With the fourth argument true, the query answers 0 even for a seen id.
        assertEquals(0, TimedStatsDispatcher.timedQuery("pos-seen", "", "content-1", true, false));

        TimedStatsDispatcher.timedBatch(DAILY, 0, 1, List.of("content-1"));
        // Rate 0 turns limiting off even for an id already recorded.
        assertEquals(0, TimedStatsDispatcher.timedQuery("pos-seen", "", "content-1", false, false));
    }

    @Test
    public void anotherEventForTheIdForgetsIt() {
        TimedStatsDispatcher.timedBatch(DAILY, 100, 1, List.of("content-1"));
        TimedStatsDispatcher.timedUpload("splash", "pos-gone", "", DAILY, "");
        TimedStatsDispatcher.timedUpload("splash", "pos-gone", "", DAILY + 1, "");
        assertEquals(0, TimedStatsDispatcher.timedQuery("pos-gone", "", "content-1", false, false));

        // a batch of another type leaves the config alone; without ids the limiter is off
        TimedStatsDispatcher.timedUpload("splash", "pos-gone", "", DAILY, "");
        // Type 7 is not DAILY, so the earlier rate-100 config stays and the re-recorded event is
        // limited again.
        TimedStatsDispatcher.timedBatch(7, 0, 0, null);
        assertEquals(5, TimedStatsDispatcher.timedQuery("pos-gone", "", "content-1", false, false));
        TimedStatsDispatcher.timedBatch(DAILY, 100, 0, null);
        // Rate 100 with count 0 and no ids leaves nothing to match, so the answer drops to 0.
        assertEquals(0, TimedStatsDispatcher.timedQuery("pos-gone", "", "content-1", false, false));
    }
}
