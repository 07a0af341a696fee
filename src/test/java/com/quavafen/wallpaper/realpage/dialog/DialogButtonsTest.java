/*
 * Shows NormalDialog, VipOrAdBottomDialog and GuidePermissionOpenDialog over a bare activity and
 * clicks their views. Each click is checked for whether it dismisses the dialog and which
 * DialogButtonListener method it reaches, with calls recording every listener call in order.
 * Window gravity, animation and some views depend on two global settings: the AppPrefs shared
 * flag, which the tests call review mode, and the skin stored under UserState.KEY_SKIN. tearDown
 * resets both, so tests don't affect one another. A last test inflates the hand-written view
 * bindings and checks the ids they bind.
 */
package com.quavafen.wallpaper.realpage.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obraren.tool.utils.PrefsUtils;
import com.quavafen.wallpaper.R;
import com.quavafen.wallpaper.databinding.DialogNormalPlayhouseBinding;
import com.quavafen.wallpaper.databinding.DialogVipOrAdBottomAwesomeBinding;
import com.quavafen.wallpaper.databinding.DialogVipOrAdBottomBinding;
import com.quavafen.wallpaper.databinding.DialogVipOrAdBottomEndlessBinding;
import com.quavafen.wallpaper.databinding.ViewWallpaperPreviewBinding;
import com.quavafen.wallpaper.databinding.WidgetToastBinding;
import com.tools.base.utils.UserState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AppPrefs;
import unnamed.DialogButtonListener;

/** NormalDialog, VipOrAdBottomDialog and GuidePermissionOpenDialog shown in an activity and clicked. */
@RunWith(RobolectricTestRunner.class)
public class DialogButtonsTest {

    private AppCompatActivity activity;
    /**
     * Filled by recorder, one word per listener call.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * Each method appends a fixed word, so calls shows both which button was pressed and the order
     * of presses.
     */
    private final DialogButtonListener recorder = new DialogButtonListener() {
        @Override
        public void onPositive() {
            calls.add("positive");
        }

        @Override
        public void onNegative() {
            calls.add("negative");
        }

        @Override
        public void onClose() {
            calls.add("close");
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Both settings are global preferences, and leaving them set would change the dialogs in
        // later tests.
        AppPrefs.setSharedFlag(false);
        PrefsUtils.putString(UserState.KEY_SKIN, "");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private NormalDialog showNormal() {
        // A fresh dialog every time, because every button dismisses the dialog it belongs to.
        NormalDialog dialog = new NormalDialog(activity, "page");
        dialog.setListener(recorder);
        dialog.show();
        idle();
        return dialog;
    }

    private void click(android.app.Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Idles after the click so the dismissal and any posted work finish before the assertion.
        idle();
    }

    @Test
    public void normalDialogShowsItsTextsAndEachButtonReachesTheListener() {
        NormalDialog dialog = new NormalDialog(activity, "page");
        dialog.setTitle("Clear the cache?");
        dialog.setConfirmText("Clear");
        dialog.setCancelText("Keep");
        dialog.setTopImage(R.drawable.dialog_top_placeholder);
        dialog.setListener(recorder);
        dialog.show();
        idle();
        assertEquals("Clear the cache?", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Clear", ((TextView) dialog.findViewById(R.id.tv_confirm)).getText().toString());
        assertEquals("Keep", ((TextView) dialog.findViewById(R.id.tv_cancel)).getText().toString());
        // In the default skin, setTopImage makes iv_topBg visible.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.iv_topBg).getVisibility());
        // outside review mode it rises from the bottom
        assertEquals(Gravity.BOTTOM, dialog.getWindow().getAttributes().gravity);
        assertEquals(R.style.bottomShow, dialog.getWindow().getAttributes().windowAnimations);

        // Each button is pressed on its own dialog. Confirm maps to positive, cancel to negative,
        // and both close icons to close, which gives the four entries checked at the end.
        click(dialog, R.id.tv_confirm);
        assertFalse(dialog.isShowing());
        NormalDialog cancelled = showNormal();
        click(cancelled, R.id.tv_cancel);
        assertFalse(cancelled.isShowing());
        click(showNormal(), R.id.iv_close1);
        NormalDialog closed = showNormal();
        click(closed, R.id.iv_close2);
        assertFalse(closed.isShowing());
        assertEquals(Arrays.asList("positive", "negative", "close", "close"), calls);
    }

    @Test
    public void normalDialogWithoutAListenerClosesFromEitherCloseButton() {
        // With no listener set, both close icons still dismiss the dialog.
        for (int id : new int[]{R.id.iv_close1, R.id.iv_close2}) {
            NormalDialog dialog = new NormalDialog(activity, "page");
            dialog.show();
            idle();
            click(dialog, id);
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void normalDialogIsCentredInReviewModeAndTheTabletopSkinHidesTheTopImage() {
        AppPrefs.setSharedFlag(true);
        NormalDialog review = showNormal();
        // Review mode centres the window and sets no window animation (0).
        assertEquals(Gravity.CENTER, review.getWindow().getAttributes().gravity);
        assertEquals(0, review.getWindow().getAttributes().windowAnimations);

        AppPrefs.setSharedFlag(false);
        PrefsUtils.putString(UserState.KEY_SKIN, UserState.SKIN_TABLETOP);
        // The tabletop skin keeps the bottom gravity.
        NormalDialog tabletop = showNormal();
        assertEquals(Gravity.BOTTOM, tabletop.getWindow().getAttributes().gravity);
        // Under tabletop, setTopImage leaves iv_topBg GONE, even when called after show.
        tabletop.setTopImage(R.drawable.dialog_top_placeholder);
        assertEquals(View.GONE, tabletop.findViewById(R.id.iv_topBg).getVisibility());
    }

    @Test
    public void vipOrAdDialogSendsVipToPositiveAdToNegativeAndClose() {
        // One new dialog per button. VIP maps to positive, ad to negative, the close icon to
        // close, and every one of them dismisses the dialog.
        for (int id : new int[]{R.id.ll_confirm_vip, R.id.ll_ad, R.id.iv_close}) {
            VipOrAdBottomDialog dialog = new VipOrAdBottomDialog(activity, "page");
            dialog.setVipText("VIP");
            dialog.setAdText("Ad");
            dialog.setActionListener(recorder);
            dialog.show();
            idle();
            assertEquals(View.VISIBLE, dialog.findViewById(R.id.ip_icon).getVisibility());
            click(dialog, id);
            assertFalse(dialog.isShowing());
        }
        assertEquals(Arrays.asList("positive", "negative", "close"), calls);

        // review mode hides the mascot; the awesome skin has its own layout with the same buttons
        AppPrefs.setSharedFlag(true);
        PrefsUtils.putString(UserState.KEY_SKIN, UserState.SKIN_AWESOME);
        VipOrAdBottomDialog review = new VipOrAdBottomDialog(activity, "page");
        review.setActionListener(recorder);
        review.show();
        idle();
        // INVISIBLE hides the mascot but keeps the space it takes up in the layout.
        assertEquals(View.INVISIBLE, review.findViewById(R.id.ip_icon).getVisibility());
        click(review, R.id.ll_confirm_vip);
        // Entry 3 is the fourth call, the one after the three from the loop, which shows the
        // awesome layout reaches positive too.
        assertEquals("positive", calls.get(3));
    }

    @Test
    public void guidePermissionDialogConfirmCallsItsListenerAndTheCloseIconsDismiss() {
        // A one-element array so the lambda can change the count.
        int[] confirmed = {0};
        GuidePermissionOpenDialog dialog = new GuidePermissionOpenDialog(activity)
                .setListener(() -> confirmed[0]++);
        dialog.show();
        idle();
        click(dialog, R.id.tv_confirm);
        assertEquals(1, confirmed[0]);
        // Confirm only calls the listener and leaves the dialog open; only the close icons dismiss
        // it.
        assertTrue(dialog.isShowing());
        click(dialog, R.id.iv_close1);
        assertFalse(dialog.isShowing());

        // The same instance can be shown again after being dismissed.
        dialog.show();
        idle();
        click(dialog, R.id.iv_close2);
        assertFalse(dialog.isShowing());
    }

    /** The hand-written bindings find every view they bind in the layouts written for them. */
    @Test
    public void handWrittenBindingsBindTheirLayouts() {
        LayoutInflater inflater = LayoutInflater.from(activity);
        FrameLayout parent = new FrameLayout(activity);
        assertEquals(R.id.cl_dialog, DialogNormalPlayhouseBinding.inflate(inflater).clDialog.getId());
        assertEquals(R.id.tv_ad, DialogVipOrAdBottomBinding.inflate(inflater).tvAd.getId());
        assertEquals(R.id.round_layout, DialogVipOrAdBottomAwesomeBinding.inflate(inflater).roundLayout.getId());
        assertEquals(R.id.ll_confirm_vip, DialogVipOrAdBottomEndlessBinding.inflate(inflater).llConfirmVip.getId());
        // With attachToParent true, the inflated root is added to parent, so parent has one child.
        assertEquals(R.id.ll_setting, ViewWallpaperPreviewBinding.inflate(inflater, parent, true).llSetting.getId());
        assertEquals(1, parent.getChildCount());
        assertEquals(R.id.tv_msg, WidgetToastBinding.inflate(inflater).tvMsg.getId());
    }
}
