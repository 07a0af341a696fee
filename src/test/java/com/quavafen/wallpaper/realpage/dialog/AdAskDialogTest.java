/*
 * Shows an AdAskDialog configured for a wallpaper over a bare activity and checks what a
 * logged-out user and a logged-in user get. AdWorker.EVENTS is a static list of "position: event"
 * strings shared by every worker. It is cleared before and after each test, so every test sees
 * only its own ad events in order. The WechatAccountStore user id is reset after each test, so the
 * id that loggedInNoAdIsLoaded sets does not leak into other tests.
 */
package com.quavafen.wallpaper.realpage.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quavafen.wallpaper.R;
import com.xm.ark.adcore.core.AdWorker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import unnamed.DialogSettings;
import unnamed.WechatAccountStore;

/** The ad-ask dialog: its banner ad and closing full-screen ad for a logged-out user, its settings checkboxes. */
@RunWith(RobolectricTestRunner.class)
public class AdAskDialogTest {

    private AppCompatActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // EVENTS is static and would otherwise keep entries from earlier tests.
        AdWorker.EVENTS.clear();
    }

    @After
    public void tearDown() {
        WechatAccountStore.setUserId("");
        AdWorker.EVENTS.clear();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AdAskDialog showDialog() {
        AdAskDialog dialog = new AdAskDialog(activity, "wallpaper", "Lake");
        // banner-7 is the banner shown inside the dialog, and popup-9 is the full-screen ad shown
        // when the dialog closes.
        dialog.configure(AdAskDialog.DialogType.TYPE_WALLPAPER, "Set as wallpaper?", "Set", "banner-7", "popup-9");
        dialog.show();
        // Idling runs the banner's load and show before the test inspects the dialog.
        idle();
        return dialog;
    }

    @Test
    public void loggedOutShowsTheBannerSavesTheChoicesAndClosesIntoTheFullScreenAd() {
        AdAskDialog dialog = showDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Set as wallpaper?", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        // The wallpaper type shows both setting rows.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_wallpaper_voice).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_household).getVisibility());
        ViewGroup banner = dialog.findViewById(R.id.fl_ad_container);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The banner container holds exactly one rendered ad view.
        assertEquals(1, banner.getChildCount());
        assertNotNull(banner.findViewById(R.id.tv_native_ad_title)); // drawn by NativeAdRenderer

        Context context = activity.getApplicationContext();
        dialog.findViewById(R.id.cb_wallpaper_voice).performClick(); // ticks "mute"
        // Both the accessor and the raw preference read false. The raw read defaults to true, so
        // false proves the value was written.
        assertFalse(DialogSettings.getWallpaperVoice(context));
        assertFalse(context.getSharedPreferences("wallpaper_extra_settings", Context.MODE_PRIVATE)
                .getBoolean("wallpaper_voice", true));
        dialog.findViewById(R.id.cb_household).performClick();
        // Ticking household stores true.
        assertTrue(DialogSettings.getHousehold(context));

        // The main button dismisses the dialog. The popup ad then loads and shows, after the
        // banner's two events.
        dialog.findViewById(R.id.btn).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("banner-7: loaded", "banner-7: shown", "popup-9: loaded", "popup-9: shown"),
                AdWorker.EVENTS);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount()); // the full-screen ad over the (empty) activity
    }

    @Test
    public void loggedInNoAdIsLoaded() {
        // With a user id set, no banner is loaded, the container is GONE, and closing records no
        // ad events, so the popup is not shown either.
        WechatAccountStore.setUserId("user-1");
        AdAskDialog dialog = showDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.fl_ad_container).getVisibility());
        dialog.findViewById(R.id.iv_close).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertTrue(AdWorker.EVENTS.isEmpty());
    }
}
