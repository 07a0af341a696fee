/*
 * Robolectric tests of VideoAdTransitionController. It shows a transition Dialog over an Activity
 * and, when the VideoAdTransitionBean names an ad, adds an ad view to the content view after 2000
 * ms. Closing that view toasts the coin reward taken from JindouFloatController's config,
 * dismisses the dialog and runs the dismiss callback once. Without an ad, the dialog simply closes
 * after 2000 ms. Both controllers are singletons, so tearDown clears VideoAdTransitionController's
 * instance through reflection and JindouFloatController's config.
 */
package com.xm.ark.support.functions.video_ad_transition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.xm.ark.support.functions.jindou_pendant.controller.JindouFloatController;
import com.xm.ark.support.functions.jindou_pendant.data.JindouFloatConfig;
import com.xm.ark.support.functions.video_ad_transition.data.VideoAdTransitionBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VideoAdTransitionTest {

    /**
     * An array lets the lambdas change the count. The ignored second request's callback adds 10,
     * so a final value of 1 proves only the first callback ran.
     */
    private final int[] dismissed = {0};

    @After
    public void tearDown() {
        ReflectionHelpers.setStaticField(VideoAdTransitionController.class, "instance", null);
        JindouFloatController.getInstance().setConfig(null);
    }

    private static VideoAdTransitionBean transition(String adId) {
        VideoAdTransitionBean bean = new VideoAdTransitionBean();
        bean.setAdId(adId);
        return bean;
    }

    @Test
    public void showsTheTransitionThenTheAdAtMostOnceEveryTwoSecondsAndRewardsIt() {
        JindouFloatConfig reward = new JindouFloatConfig();
        reward.setCoin(30);
        JindouFloatController.getInstance().setConfig(reward);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        VideoAdTransitionController controller = VideoAdTransitionController.getIns();

        controller.showTransitionIfNeed(activity, transition("video-9"), () -> dismissed[0]++);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // A second request while the dialog is showing opens no new dialog.
        controller.showTransitionIfNeed(activity, transition("video-9"), () -> dismissed[0] += 10);
        assertEquals(dialog, ShadowDialog.getLatestDialog());

        // Idling runs only tasks already due, so the empty content view shows the ad is held back.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, content.getChildCount());
        // After 2000 ms of simulated time the ad view is added.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(1, content.getChildCount());

        ((LinearLayout) content.getChildAt(0)).getChildAt(1).performClick();
        // "+30" comes from setCoin(30) on the config installed above.
        assertEquals("+30", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        assertEquals(1, dismissed[0]);
    }

    @Test
    public void withoutAnAdTheTransitionEndsAfterTwoSeconds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VideoAdTransitionController.getIns().showTransitionIfNeed(activity, transition(""), () -> dismissed[0]++);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // With no ad, the 2000 ms timer alone closes the dialog, runs the callback once and adds
        // nothing to the content view.
        assertFalse(dialog.isShowing());
        assertEquals(1, dismissed[0]);
        assertEquals(0, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
    }
}
