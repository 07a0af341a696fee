/*
 * Robolectric tests that open SplashTestActivity the way callers do, through its static start, and
 * check the ad container and debug text for a scene that loads an ad and for one that does not.
 * startWith captures the Intent that start sends from a throwaway Activity and builds the splash
 * activity from that same Intent, so its extras arrive. It then idles the main looper so the ad
 * load has finished before anything is asserted.
 */
package com.xm.ark.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.quavafen.wallpaper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashTestActivityTest {

    private ActivityController<SplashTestActivity> startWith(String scene) {
        android.app.Activity caller = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        SplashTestActivity.start(caller, scene);
        // Robolectric records started Activities instead of launching them, so the Intent is taken
        // back from the caller's shadow.
        Intent started = shadowOf(caller).getNextStartedActivity();
        ActivityController<SplashTestActivity> c = Robolectric.buildActivity(SplashTestActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return c;
    }

    @Test
    public void showsTheLoadedAdAndFinishesWhenItCloses() {
        SplashTestActivity activity = startWith("splash-7").get();
        FrameLayout container = activity.findViewById(R.id.fl_ad_container);
        // The single child is the loaded ad's view. The debug message names the scene and says it
        // was shown, and the ad-number label ends with the scene id.
        assertEquals(1, container.getChildCount());
        TextView debug = activity.findViewById(R.id.debug_message);
        assertTrue(debug.getText().toString().contains("splash-7"));
        assertTrue(debug.getText().toString().contains("shown"));
        // The ad view's second child acts as its close control, and clicking it must finish the
        // activity.
        assertTrue(((TextView) activity.findViewById(R.id.test_ad_num)).getText().toString().endsWith("splash-7"));

        ((LinearLayout) container.getChildAt(0)).getChildAt(1).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSceneWithoutAdShowsTheFailureInItsDebugInfo() {
        SplashTestActivity activity = startWith("").get();
        // In the no-ad case the container stays empty, the debug text reports "no ad", and the
        // activity stays open rather than finishing.
        assertEquals(0, ((FrameLayout) activity.findViewById(R.id.fl_ad_container)).getChildCount());
        assertTrue(((TextView) activity.findViewById(R.id.debug_message)).getText().toString().contains("no ad"));
        assertFalse(activity.isFinishing());
    }
}
