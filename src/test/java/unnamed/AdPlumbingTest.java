/*
 * Exercises the ad-side helpers one at a time: RewardVideoWorker's load and show callback order,
 * TimedAdListener's forwarding, ProgressTextRenderer's visibility switch, ConfigDecoder's map of
 * per-type lists, LaunchPageGuard's use of a checker class given through AdCoreParams, and
 * StatReporter's batching into one JSON upload. Each test drives the class directly and records
 * what happens in a list, so the expected order is checked as a whole sequence. Robolectric's
 * idle() runs work posted to the main looper before anything is asserted.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdData;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.SimpleAdListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdCore;
import com.xm.ark.adcore.core.AdCoreParams;
import com.xm.ark.statistics.cache.repository.Stat;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdPlumbingTest {

    @Test
    public void rewardVideoWorkerLoadsShowsAndRewards() {
        // Each callback appends its name, so the test can compare the full sequence of calls.
        List<String> heard = new ArrayList<>();
        SimpleAdListener listener = new SimpleAdListener() {
            @Override public void onAdLoaded() { heard.add("loaded"); }
            @Override public void onAdFailed(String msg) { heard.add("failed"); }
            @Override public void onAdShowed() { heard.add("showed"); }
            @Override public void onRewardFinish() { heard.add("reward"); }
            @Override public void onAdClosed() { heard.add("closed"); }
        };
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdType(6);
        RewardVideoWorker worker = new RewardVideoWorker(activity, new AdSource("stand-in"), item, listener, null, "reward-1");
        worker.load();
        // Idling runs anything load posted to the main looper before show is called, so "loaded"
        // is in place ahead of "showed".
        shadowOf(Looper.getMainLooper()).idle();
        worker.show(activity);
        // One show call runs the whole cycle in order: shown, reward granted, closed.
        assertEquals(List.of("loaded", "showed", "reward", "closed"), heard);
        assertEquals(6, worker.getPositionType());

        heard.clear();
        // With an empty position id the same config item ends in onAdFailed instead of onAdLoaded.
        new RewardVideoWorker(activity, new AdSource("stand-in"), item, listener, null, "").load();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("failed"), heard);
    }

    @Test
    public void timedAdListenerPassesEachCallOn() {
        List<String> heard = new ArrayList<>();
        // The wrapped listener implements all four InteractiveAdListener methods; each call made
        // on the TimedAdListener must reach it unchanged, argument included.
        TimedAdListener timed = new TimedAdListener(new InteractiveAdListener() {
            public void onAdLoaded(HdAdData d) { heard.add("loaded " + d.getAdId()); }
            public void onAdClick() { heard.add("click"); }
            public void onClose() { heard.add("close"); }
            public void onFail(String error) { heard.add("fail " + error); }
        });
        timed.onAdLoaded(new HdAdData("hd-1", "http://127.0.0.1/"));
        timed.onAdClick();
        timed.onClose();
        timed.onFail("timeout");
        assertEquals(List.of("loaded hd-1", "click", "close", "fail timeout"), heard);
        // A null delegate must not throw when a call is forwarded.
        new TimedAdListener(null).onClose();
    }

    @Test
    public void progressTextRendererHidesItsTextWhenTheCountdownIsOver() {
        TextView tv = new TextView(Robolectric.buildActivity(Activity.class).setup().get());
        ProgressTextRenderer renderer = new ProgressTextRenderer(tv);
        // A positive remaining count keeps the text visible; a negative one hides it with GONE
        // rather than INVISIBLE.
        renderer.render(3);
        assertEquals(View.VISIBLE, tv.getVisibility());
        renderer.render(-1);
        assertEquals(View.GONE, tv.getVisibility());
        // A null view is accepted, and rendering into it must not throw.
        new ProgressTextRenderer(null).render(-1);
    }

    @Test
    public void configDecoderKeepsEveryAdTypeEvenWhenNothingDecrypts() {
        // Empty input yields an empty map rather than an exception.
        assertTrue(ConfigDecoder.parseEncryptedLists("").isEmpty());
        // the private key is a hidden string (""), so no value decrypts and each type keeps an empty list
        Map<String, List<String>> lists = ConfigDecoder.parseEncryptedLists("{\"6\":\"aGVsbG8=\",\"4\":\"\"}");
        // Every key of the JSON object stays in the map even though its value yields no entries,
        // so callers always get a list for each ad type present.
        assertEquals(2, lists.size());
        assertTrue(lists.get("6").isEmpty());
        assertTrue(lists.get("4").isEmpty());
    }

    /**
     * AdCoreParams receives only the class, so the counter is static and is seen whatever instance
     * LaunchPageGuard ends up calling.
     */
    public static class RunnableCountingChecker implements ItemPredicate<Runnable> {
        static int asked;

        @Override
        public boolean test(Runnable item) {
            asked++;
            return true;
        }
    }

    @Test
    public void launchPageGuardAsksTheCheckerTheParamsName() {
        // Clearing the cached checker field makes the guard start with no checker, whatever
        // earlier tests left behind.
        ReflectionHelpers.setStaticField(LaunchPageGuard.class, "launchChecker", null);
        try {
            // With no checker configured, the guard answers false.
            assertFalse(LaunchPageGuard.checkLaunchPage(() -> { }));
            AdCore.init(RuntimeEnvironment.getApplication(),
                    new AdCoreParams().setLaunchPageChecker(RunnableCountingChecker.class));
            // A null page is refused without asking the checker, which is why asked ends at 1
            // after the single non-null call.
            assertFalse(LaunchPageGuard.checkLaunchPage(null));
            assertTrue(LaunchPageGuard.checkLaunchPage(() -> { }));
            assertEquals(1, RunnableCountingChecker.asked);
        } finally {
            // Resets the core so later tests don't inherit this checker, then clears the guard's
            // cached field again.
            AdCore.init(null, null);
            ReflectionHelpers.setStaticField(LaunchPageGuard.class, "launchChecker", null);
        }
    }

    @Test
    public void statReporterUploadsABatchAndSkipsEmptyOrBrokenOnes() throws Exception {
        List<JSONObject> uploads = new ArrayList<>();
        // Each reported batch reaches the given callback as one JSONObject.
        StatReporter reporter = new StatReporter(uploads::add);
        // Both stats land in one upload's "stats" array. A null properties string is accepted, and
        // the first stat's JSON properties become a nested object.
        reporter.report(List.of(new Stat("ad_show", "{\"position\":\"p1\"}", 1000L), new Stat("launch", null, 2000L)));
        assertEquals(1, uploads.size());
        assertEquals(2, uploads.get(0).getJSONArray("stats").length());
        assertEquals("p1", uploads.get(0).getJSONArray("stats").getJSONObject(0)
                .getJSONObject("properties").getString("position"));
        // An empty list uploads nothing, and a stat whose properties are not JSON drops its whole
        // batch, so the upload count stays at one.
        reporter.report(new ArrayList<>());
        reporter.report(List.of(new Stat("broken", "not json", 3000L)));
        assertEquals(1, uploads.size());
    }
}
