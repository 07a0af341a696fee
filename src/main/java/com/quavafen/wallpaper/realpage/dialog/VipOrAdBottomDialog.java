/*
 * Shows a bottom-anchored, full-screen dialog with a transparent background that offers a VIP
 * choice, an ad choice and a close icon. The constructor picks a layout from the first matching
 * UserState check, binds the views and wires the three clicks. Callers then set the listener and
 * texts and call show, which records a show event under pageKey. VIP maps to onPositive, ad to
 * onNegative and close to onClose. Each click reports a click event and dismisses whether or not a
 * listener is set.
 */
package com.quavafen.wallpaper.realpage.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.template.StringCipher;
import com.quavafen.wallpaper.R;
import com.tools.base.utils.UserState;
import com.tools.base.utils.StatTracker;

import org.jetbrains.annotations.NotNull;

import unnamed.AppPrefs;
import unnamed.DialogButtonListener;

/**
 * Describe: 开通VIP或者广告底部tips提示
 */
public class VipOrAdBottomDialog extends AppCompatDialog {

    private String pageKey;
    /**
     * Optional; each click handler checks it for null before calling it.
     */
    private DialogButtonListener listener;
    private final ImageView ipIconView;
    private final ImageView closeView;
    private final LinearLayout adLayout;
    private final LinearLayout vipLayout;
    private final TextView adText;
    private final TextView vipText;

    public VipOrAdBottomDialog(@NonNull @NotNull Context context, String pageKey) {
        super(context);
        Window window = getWindow();

        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Unlike the NormalDialog constructor, position and animation ignore user state, so this
        // dialog always slides in at the bottom.
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

        window.setAttributes(layoutParams);
        window.setWindowAnimations(R.style.bottomShow);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Checks run in order and the first true one wins, so a user matching several states gets
        // the earliest layout; dialog_vip_or_ad_bottom is the fallback.
        int vipOrAdBottomDialogResId = R.layout.dialog_vip_or_ad_bottom;
        if (UserState.isPapaw()) {
            vipOrAdBottomDialogResId = R.layout.dialog_vip_or_ad_bottom_papaw;
        }else if (UserState.isTabletop()) {
            vipOrAdBottomDialogResId = R.layout.dialog_vip_or_ad_bottom_tabletop;
        }else if(UserState.isGrass()){
            vipOrAdBottomDialogResId = R.layout.dialog_vip_or_ad_bottom_grass;
        }else if(UserState.isPlanet()){
            vipOrAdBottomDialogResId = R.layout.dialog_vip_or_ad_bottom_planet;
        }else if (UserState.isPlayhouse()) {
            vipOrAdBottomDialogResId = R.layout.dialog_vip_or_ad_bottom_playhouse;
        }else if (UserState.isAwesomeVariant()) {
            vipOrAdBottomDialogResId = R.layout.dialog_vip_or_ad_bottom_awesome;
        }else if (UserState.isEndless()) {
            vipOrAdBottomDialogResId = R.layout.dialog_vip_or_ad_bottom_endless;
        }
        setContentView(vipOrAdBottomDialogResId);
        // Lets the back key cancel the dialog, which bypasses the click handlers, so no listener
        // callback or click event is sent in that case.
        setCancelable(true);
        this.pageKey = pageKey;
        closeView = findViewById(R.id.iv_close);
        adLayout = findViewById(R.id.ll_ad);
        vipLayout = findViewById(R.id.ll_confirm_vip);
        adText = findViewById(R.id.tv_ad);
        vipText = findViewById(R.id.tv_confirm_vip);
        ipIconView = findViewById(R.id.ip_icon);

        // The icon is hidden only when the user is locked and the shared flag is on; INVISIBLE
        // keeps its space in the layout.
        if (UserState.isUnlocked()||!AppPrefs.isSharedFlag()) {
        }else{
            findViewById(R.id.ip_icon).setVisibility(View.INVISIBLE);
        }

        // Each layout must contain iv_close, ll_ad and ll_confirm_vip, since they are used without
        // null checks; tv_ad and tv_confirm_vip may be absent because their setters check for
        // null.
        closeView.setOnClickListener(v -> onCloseClick(pageKey, v));
        adLayout.setOnClickListener(v -> onAdClick(pageKey, v));
        vipLayout.setOnClickListener(v -> onVipClick(pageKey, v));
    }

    @SensorsDataInstrumented
    private void onCloseClick(String pageKey, View view) {
        // onClose runs before the click event is reported and before dismiss.
        if(listener != null){
            listener.onClose();
        }
        StatTracker.trackClick(pageKey,
                StringCipher.encrypt(""));
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 开通VIP
     */
    @SensorsDataInstrumented
    private void onVipClick(String pageKey, View view) {

        // Unlike the close and ad handlers, the click is reported before the listener runs.
        StatTracker.trackClick(pageKey,
                StringCipher.encrypt(""));

        if (listener != null) {
            listener.onPositive();
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 广告
     */
    @SensorsDataInstrumented
    private void onAdClick(String pageKey, View view) {
        // The ad choice is delivered as a negative answer, so callers start the ad path from
        // onNegative.
        if (listener != null) {
            listener.onNegative();
        }
        StatTracker.trackClick(pageKey,
                StringCipher.encrypt(""));
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void setActionListener(DialogButtonListener listener){
        this.listener = listener;
    }

    public void setAdText(String text) {
        // A layout without tv_ad makes this a no-op instead of throwing.
        if(adText != null){
            adText.setText(text);
        }
    }

    public void setVipText(String text) {
        if(vipText != null){
            vipText.setText(text);
        }
    }


    @Override
    public void show() {
        // The show event follows super.show, so it is recorded only once the dialog has been
        // shown.
        super.show();
        StatTracker.trackShow(pageKey);
    }
}
