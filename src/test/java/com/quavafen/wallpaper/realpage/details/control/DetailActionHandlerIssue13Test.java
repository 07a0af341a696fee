package com.quavafen.wallpaper.realpage.details.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import com.quavafen.wallpaper.R;
import com.quavafen.wallpaper.bean.WallPaperSourceBean;
import com.tools.base.utils.UserState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionResultCallback;

@RunWith(RobolectricTestRunner.class)
public class DetailActionHandlerIssue13Test {

    /** The detail page's side: records what the handler asks of it. */
    private static class Page implements WallpaperController, DetailActionListener {
        final List<String> calls = new ArrayList<>();
        ActionResultCallback callback;

        @Override public void onActionFinished() { calls.add("actionFinished"); }
        @Override public void onAdUnlockFinished() { calls.add("unlockFinished"); }
        @Override public void setVipPageOpened(boolean opened) { calls.add("vipPageOpened " + opened); }
        @Override public void setVipFromAdDialog(boolean fromAd) { calls.add("vipFromAdDialog " + fromAd); }

        @Override
        public void showAd(String adPosition, ActionResultCallback callback) {
            calls.add("showAd");
            this.callback = callback;
        }

        @Override
        public void unlockByAd(WallPaperSourceBean.RecordsBean bean, ActionResultCallback callback) {
            calls.add("unlockByAd " + bean.getId());
            this.callback = callback;
        }
    }

    private AppCompatActivity activity;
    private DetailActionHandler handler;
    private Page page;
    private WallPaperSourceBean.RecordsBean bean;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        handler = new DetailActionHandler(activity, 1);
        page = new Page();
        bean = new WallPaperSourceBean.RecordsBean();
        bean.setId(42);
        bean.setType(10);
    }

    private Dialog tap(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void permissionDialogOpensTheAppSettingsPage() {
        handler.showPermissionDialog();
        tap(R.id.tv_confirm);

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(666, started.requestCode);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.intent.getAction());
        assertEquals("package:" + activity.getPackageName(), started.intent.getData().toString());
    }

    /** VIP opens the VIP page; the ad button plays the ad, and each ad outcome ends the action and hides the indicator. */
    @Test
    public void vipOrAdDialogOpensVipOnVipAndPlaysTheAdOnTheAdButton() {
        handler.showVipOrAdDialog(page, page, bean);
        tap(R.id.ll_confirm_vip);
        Intent vipPage = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, vipPage.getAction());
        assertTrue(vipPage.getDataString().endsWith("?wallpaperId=42&type=10"));
        assertEquals(List.of("vipPageOpened true"), page.calls);

        for (int outcome = 0; outcome < 3; outcome++) {
            page.calls.clear();
            handler.showVipOrAdDialog(page, page, bean);
            Dialog bottom = tap(R.id.ll_ad);
            Dialog busy = ShadowDialog.getLatestDialog();
            assertNotSame(bottom, busy);
            assertTrue(busy.isShowing());
            assertEquals(List.of("showAd"), page.calls);

            if (outcome == 0) page.callback.onSuccess(1);
            if (outcome == 1) page.callback.onFailure(1);
            if (outcome == 2) page.callback.onCancel(1);
            assertFalse(busy.isShowing());
            assertEquals(List.of("showAd", "actionFinished"), page.calls);
        }
        assertFalse(UserState.isVip());
    }

    /** The unlock dialog: a finished or cancelled ad ends the unlock, a failed one does not; every outcome hides the indicator. */
    @Test
    public void adUnlockDialogHidesTheIndicatorOnEveryOutcome() {
        String[] after = {"unlockFinished", null, "unlockFinished"};
        for (int outcome = 0; outcome < 3; outcome++) {
            page.calls.clear();
            handler.showAdUnlockDialog(page, page, bean);
            tap(R.id.ll_ad);
            Dialog busy = ShadowDialog.getLatestDialog();
            assertTrue(busy.isShowing());

            if (outcome == 0) page.callback.onSuccess(1);
            if (outcome == 1) page.callback.onFailure(1);
            if (outcome == 2) page.callback.onCancel(1);
            assertFalse(busy.isShowing());
            assertEquals(after[outcome] == null ? List.of("unlockByAd 42") : List.of("unlockByAd 42", after[outcome]),
                    page.calls);
        }

        page.calls.clear();
        handler.showAdUnlockDialog(page, page, bean);
        Dialog bottom = tap(R.id.ll_confirm_vip);
        assertSame(bottom, ShadowDialog.getLatestDialog());
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(List.of("vipPageOpened true", "vipFromAdDialog true"), page.calls);
        assertFalse(UserState.isVip());
    }
}
