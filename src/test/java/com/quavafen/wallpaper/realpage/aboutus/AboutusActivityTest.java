/*
 * Builds AboutusActivity through its full lifecycle, clicks its views, and checks what each click
 * does. Started activities are read by popping them one at a time from the shadow activity. The
 * title taps are checked through the number of toasts shown and the visibility of infoTitleText.
 * The utility library is initialised with the application before every test.
 */
package com.quavafen.wallpaper.realpage.aboutus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.blankj.utilcode.util.Utils;
import com.quavafen.wallpaper.R;
import com.xm.ark.support.functions.SdkPageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.ContentUrlBuilder;

/** The about screen started and clicked: its entries, back, and the debug info behind the title taps. */
@RunWith(RobolectricTestRunner.class)
public class AboutusActivityTest {

    @Before
    public void setUp() {
        // The utility library needs the application context before the activity is built.
        Utils.init(RuntimeEnvironment.getApplication());
    }

    private static AboutusActivity start() {
        // setup() takes the activity through create, start and resume, so its views are laid out
        // and respond to clicks.
        return Robolectric.buildActivity(AboutusActivity.class).setup().get();
    }

    @Test
    public void entriesOpenAboutAgreementAndPolicy_andBackFinishes() {
        AboutusActivity activity = start();
        assertEquals(activity.getString(R.string.app_name),
                activity.aboutusTitleText.getText().toString());

        activity.findViewById(R.id.about_page_entry).performClick();
        // getNextStartedActivity removes the intent it returns, so each entry's intent is read on
        // its own.
        Intent about = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse(ContentUrlBuilder.Page.getAboutUrl()), about.getData());

        activity.findViewById(R.id.agreement_entry).performClick();
        Intent agreement = shadowOf(activity).getNextStartedActivity();
        // The agreement and policy entries start the same page and differ only in the EXTRA_PAGE
        // value.
        assertEquals(SdkPageActivity.PAGE_AGREEMENT, agreement.getStringExtra(SdkPageActivity.EXTRA_PAGE));

        activity.findViewById(R.id.policy_entry).performClick();
        Intent policy = shadowOf(activity).getNextStartedActivity();
        assertEquals(SdkPageActivity.PAGE_POLICY, policy.getStringExtra(SdkPageActivity.EXTRA_PAGE));

        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void titleTaps_countDownInToasts_thenShowDebugInfo() {
        AboutusActivity activity = start();
        View title = activity.findViewById(R.id.activity_aboutus_title);

        // Taps one to four show no toast.
        for (int i = 0; i < 4; i++) {
            title.performClick();
        }
        assertEquals(0, ShadowToast.shownToastCount());
        // Taps five to eight each show one toast, 4 in total, and the debug info stays hidden.
        for (int i = 0; i < 4; i++) {
            title.performClick();
        }
        assertEquals(4, ShadowToast.shownToastCount());
        assertEquals(View.GONE, activity.infoTitleText.getVisibility());

        // The ninth tap reveals the debug info.
        title.performClick();
        assertEquals(View.VISIBLE, activity.infoTitleText.getVisibility());
    }
}
