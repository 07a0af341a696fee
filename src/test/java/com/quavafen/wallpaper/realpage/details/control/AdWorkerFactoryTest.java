/*
 * Tests the two kinds of worker that AdWorkerFactory builds: load them, show them, tap the ad view
 * they add, and record every IAdListener callback in the order it arrives. heard holds one word
 * per callback, so a list comparison checks both which callbacks ran and their order. The ext
 * worker shows its ad in the activity's content frame, and the banner worker shows its ad in the
 * container it was given. An empty position produces only the two failure callbacks.
 */
package com.quavafen.wallpaper.realpage.details.control;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.ext.AdWorkerExt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdWorkerFactoryTest {

    private final List<String> heard = new ArrayList<>();

    /**
     * Every callback appends a fixed word to heard and does nothing else.
     */
    private final IAdListener recorder = new IAdListener() {
        public void onAdLoaded() { heard.add("loaded"); }
        public void onAdFailed(String msg) { heard.add("failed"); }
        public void onAdShowed() { heard.add("showed"); }
        public void onAdShowFailed() { heard.add("showFailed"); }
        public void onAdClicked() { heard.add("clicked"); }
        public void onAdClosed() { heard.add("closed"); }
        public void onVideoFinish() { heard.add("videoFinish"); }
        public void onSkippedVideo() { heard.add("skipped"); }
        public void onRewardFinish() { heard.add("reward"); }
        public void onStimulateSuccess() { heard.add("stimulate"); }
    };

    private static void idle() {
        // Runs the load that was posted to the main looper, so the loaded or failed callback
        // arrives before show is called.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tapLast(ViewGroup container, int childIndex) {
        // Takes the container's last child as the ad and assumes it is a LinearLayout; childIndex
        // picks which of its children gets the click.
        LinearLayout ad = (LinearLayout) container.getChildAt(container.getChildCount() - 1);
        ad.getChildAt(childIndex).performClick();
    }

    @Test
    public void extWorkerHandsEveryCallbackOnAndFailsWithoutAd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdWorkerExt worker = AdWorkerFactory.createExtAdWorker(activity, "video-1", recorder);
        worker.load();
        idle();
        worker.show(activity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        tapLast(content, 0);
        tapLast(content, 1);
        // The two taps together produce the click, then video finished, reward and closed, all
        // after loaded and showed.
        assertEquals(List.of("loaded", "showed", "clicked", "videoFinish", "reward", "closed"), heard);

        heard.clear();
        // With an empty position, load reports failed and show reports showFailed, and nothing
        // else is called.
        AdWorkerExt none = AdWorkerFactory.createExtAdWorker(activity, "", recorder);
        none.load();
        idle();
        none.show(activity);
        assertEquals(List.of("failed", "showFailed"), heard);
    }

    @Test
    public void bannerWorkerShowsInItsContainerAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout banner = new FrameLayout(activity);
        AdWorker worker = AdWorkerFactory.createBannerAdWorker(activity, banner, "banner-1", recorder);
        worker.load();
        idle();
        worker.show(activity);
        // Showing adds exactly one view to the container it was given.
        assertEquals(1, banner.getChildCount());
        // Child 1 of the banner's layout is the Button that closes it.
        Button close = (Button) ((LinearLayout) banner.getChildAt(0)).getChildAt(1);
        close.performClick();
        // Closing removes the ad view from the container and calls closed.
        assertEquals(0, banner.getChildCount());
        assertEquals(List.of("loaded", "showed", "closed"), heard);
    }
}
