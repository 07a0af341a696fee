/*
 * Drives LoginPrivacyDialog on a Robolectric activity by clicking its views and idling the main
 * looper. It then checks whether the dialog is still showing, which layout it shows and what its
 * dismiss callback reported. Every answer is appended to answers, so the order of shows and clicks
 * in a test fixes the expected list. The shared flag and the skin preference are reset after each
 * test, so each test begins from the defaults.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;

import com.obraren.tool.utils.PrefsUtils;
import com.tools.base.R;
import com.tools.base.utils.UserState;
import com.xm.ark.support.functions.SdkPageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

/** The WeChat login dialog: the consent box gates the login; close answers false. */
@RunWith(RobolectricTestRunner.class)
public class LoginPrivacyDialogTest {

    private AppCompatActivity activity;
    private final List<Boolean> answers = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        AppPrefs.setSharedFlag(false);
        PrefsUtils.putString(UserState.KEY_SKIN, "");
    }

    private LoginPrivacyDialog show() {
        LoginPrivacyDialog dialog = new LoginPrivacyDialog(activity);
        // The callback has a Kotlin function type, so the lambda must return Unit.INSTANCE.
        dialog.setDismissCallback(ok -> {
            answers.add(ok);
            return Unit.INSTANCE;
        });
        dialog.show();
        idle();
        return dialog;
    }

    /**
     * Each click is followed by an idle, so any posted dismiss or layout swap has run before the
     * assertions.
     */
    private static void click(LoginPrivacyDialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loginWithTheConsentTickedAnswersTrueAndCloseAnswersFalse() {
        LoginPrivacyDialog dialog = show();
        assertTrue(((CheckBox) dialog.findViewById(R.id.checkbox)).isChecked());
        click(dialog, R.id.ll_login);
        // The box is ticked by default, so one login click dismisses the dialog and the callback
        // gets true.
        assertFalse(dialog.isShowing());

        LoginPrivacyDialog closed = show();
        click(closed, R.id.iv_close);
        assertFalse(closed.isShowing());
        assertEquals(Arrays.asList(true, false), answers);
    }

    @Test
    public void withoutConsentTheConsentLayoutAsksAndOnlyAgreeLogsIn() {
        AppPrefs.setSharedFlag(true); // review mode starts with the box unticked
        LoginPrivacyDialog dialog = show();
        assertFalse(((CheckBox) dialog.findViewById(R.id.checkbox)).isChecked());
        click(dialog, R.id.ll_login);
        assertTrue(dialog.isShowing());
        // Without consent, the login click keeps the dialog up but swaps its content: the login
        // row is gone and the agree button appears.
        assertNull(dialog.findViewById(R.id.ll_login));
        assertNotNull(dialog.findViewById(R.id.tv_agree));

        click(dialog, R.id.tv_protocol);
        // The protocol link starts an activity whose extra names the agreement page; Robolectric
        // records the intent instead of launching it.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(SdkPageActivity.PAGE_AGREEMENT, page.getStringExtra(SdkPageActivity.EXTRA_PAGE));

        click(dialog, R.id.tv_disagree);
        assertTrue(dialog.isShowing());
        assertFalse(((CheckBox) dialog.findViewById(R.id.checkbox)).isChecked());
        assertTrue(answers.isEmpty());

        // Going back to the sheet and agreeing this time logs in, so answers holds a single true;
        // disagree never called back.
        click(dialog, R.id.ll_login);
        click(dialog, R.id.tv_agree);
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList(true), answers);
    }

    @Test
    public void playhouseSkinCentresTheConsentLayoutAndDisagreeBringsTheSheetBack() {
        PrefsUtils.putString(UserState.KEY_SKIN, UserState.SKIN_PLAYHOUSE);
        LoginPrivacyDialog dialog = show();
        // In the playhouse skin the sheet sits at the bottom. A login click without consent
        // re-centres the window with no animation, and disagree restores bottom gravity and the
        // bottomShow animation.
        assertEquals(Gravity.BOTTOM, dialog.getWindow().getAttributes().gravity);
        ((CheckBox) dialog.findViewById(R.id.checkbox)).setChecked(false);
        click(dialog, R.id.ll_login);
        assertEquals(Gravity.CENTER, dialog.getWindow().getAttributes().gravity);
        assertEquals(0, dialog.getWindow().getAttributes().windowAnimations);
        click(dialog, R.id.tv_disagree);
        assertEquals(Gravity.BOTTOM, dialog.getWindow().getAttributes().gravity);
        assertEquals(R.style.bottomShow, dialog.getWindow().getAttributes().windowAnimations);
    }
}
