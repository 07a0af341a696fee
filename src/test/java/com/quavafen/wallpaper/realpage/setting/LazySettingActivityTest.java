/*
 * Starts the settings screen and clicks through it: the cache size read from Glide's disk cache
 * folder and clearing it through a confirm dialog, the rows that open the feedback, privacy and
 * about pages, and the log-out row that only some users can see. Glide is torn down before and
 * after each test, because a Glide instance keeps the cache folder of the test that created it.
 * Clearing runs on the app's global worker thread, so drainWorker waits for that thread and then
 * runs what it posted to the main looper. The login, the VIP flag and the shared flag are reset
 * after every test.
 */
package com.quavafen.wallpaper.realpage.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.quavafen.wallpaper.R;
import com.quavafen.wallpaper.realpage.aboutus.AboutusActivity;
import com.tools.base.utils.UserState;
import com.xm.ark.support.functions.SdkPageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.AppPrefs;
import unnamed.WechatAccountStore;

/** The settings screen started and clicked: cache size and clearing, its pages, and log out. */
@RunWith(RobolectricTestRunner.class)
public class LazySettingActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The utility library needs the application before the screen's helpers run.
        Utils.init(app);
        Glide.tearDown(); // a Glide of an earlier test keeps that test's cache dir
    }

    @After
    public void tearDown() {
        WechatAccountStore.logout();
        // The VIP flag lives in a static field that nothing but a test turns on, so it has to be
        // turned off by reflection.
        ReflectionHelpers.setStaticField(UserState.class, "vip", false);
        AppPrefs.setSharedFlag(false);
        Glide.tearDown();
    }

    private static LazySettingActivity start() {
        // setup() runs create, start and resume, so each call gives a new screen that is fully
        // shown.
        return Robolectric.buildActivity(LazySettingActivity.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the app's worker thread to finish what was queued, then runs what it posted back. */
    private static void drainWorker() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        com.xm.ark.base.utils.thread.ThreadUtils.runInGlobalWorkThread(done::countDown);
        // Fails if the worker has not reached the latch within 10 seconds.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        idle();
    }

    @Test
    public void clearCache_confirmedInDialog_emptiesGlideDiskCache() throws Exception {
        // The folder name is Glide's default disk cache folder, so the screen reads its size from
        // this folder.
        File glideDir = new File(app.getCacheDir(), "image_manager_disk_cache");
        assertTrue(glideDir.mkdirs());
        File cached = new File(glideDir, "cached.0");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 2048 bytes is 2048 / 1024 = 2.0 KB, which is how the screen shows the size.
            out.write(new byte[2048]);
        }
        LazySettingActivity activity = start();
        TextView size = activity.findViewById(R.id.tv_cache);
        assertEquals("2.0KB", size.getText().toString());

        activity.findViewById(R.id.rl_cache).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_confirm).performClick();
        // The files are deleted on the worker thread, and the new size and the dialog close are
        // posted back to the main thread, so both steps are needed before the checks.
        drainWorker();

        assertFalse(dialog.isShowing());
        assertFalse(cached.exists());
        assertFalse(size.getText().toString().equals("2.0KB"));
    }

    @Test
    public void rows_openFeedbackPrivacyAbout_andBackFinishes() {
        LazySettingActivity activity = start();

        activity.findViewById(R.id.rl_feedback).performClick();
        Intent feedback = shadowOf(activity).getNextStartedActivity();
        assertEquals(SdkPageActivity.class.getName(), feedback.getComponent().getClassName());
        // The feedback and privacy rows both open SdkPageActivity and differ only in their page
        // extra.
        assertEquals(SdkPageActivity.PAGE_FEEDBACK, feedback.getStringExtra(SdkPageActivity.EXTRA_PAGE));

        activity.findViewById(R.id.rl_privacyPolicy).performClick();
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(SdkPageActivity.PAGE_SETTING, privacy.getStringExtra(SdkPageActivity.EXTRA_PAGE));

        activity.findViewById(R.id.rl_about_us).performClick();
        assertEquals(AboutusActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void logOut_shownWhenLoggedInAndNotVipOrInReview_logsOutThroughDialog() {
        // Logged out, the log-out row is hidden.
        assertEquals(View.GONE, start().findViewById(R.id.tv_logOut).getVisibility());

        WechatAccountStore.saveLoginFull("tok", "Ann", "", "open", "uid", "user-1");
        ReflectionHelpers.setStaticField(UserState.class, "vip", true); // only a test turns VIP on
        // Logged in but VIP: still hidden.
        assertEquals(View.GONE, start().findViewById(R.id.tv_logOut).getVisibility());
        AppPrefs.setSharedFlag(true);
        // Setting the shared flag shows the row even for a VIP. So the row shows when the user is
        // logged in and is either not VIP or has the flag set.
        assertEquals(View.VISIBLE, start().findViewById(R.id.tv_logOut).getVisibility());

        AppPrefs.setSharedFlag(false);
        ReflectionHelpers.setStaticField(UserState.class, "vip", false);
        LazySettingActivity activity = start();
        View logOut = activity.findViewById(R.id.tv_logOut);
        assertEquals(View.VISIBLE, logOut.getVisibility());
        logOut.performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // In this dialog tv_cancel is the button that finishes the log out, as the assertions
        // below show.
        dialog.findViewById(R.id.tv_cancel).performClick();
        idle();

        assertFalse(dialog.isShowing());
        // Logging out hides the row straight away, without restarting the screen.
        assertEquals(View.GONE, logOut.getVisibility());
        assertFalse(WechatAccountStore.isLoggedIn());
    }
}
