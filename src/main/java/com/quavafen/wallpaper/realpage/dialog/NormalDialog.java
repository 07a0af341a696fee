/*
 * Builds a full-screen confirmation dialog with a transparent background. Its layout, position and
 * animation come from UserState and AppPrefs checks made once in the constructor. Callers set
 * texts, the top image and a DialogButtonListener after construction, then call show, which also
 * records a show event under pageKey. Either close icon, cancel or confirm dismisses the dialog.
 * Close calls onClose, cancel calls onNegative and confirm calls onPositive, but only when a
 * listener has been set.
 */
package com.quavafen.wallpaper.realpage.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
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
 * Describe: 通用的对话框
 */
public class NormalDialog extends AppCompatDialog {

    /**
     * Optional; when null, every button still dismisses and the close icons still report their
     * click, but cancel and confirm report nothing.
     */
    private DialogButtonListener listener;
    private boolean confirmClicked = false;
    /**
     * Key sent with every show and click event recorded through StatTracker.
     */
    private String pageKey;

    public NormalDialog(@NonNull @NotNull Context context, String pageKey) {
        super(context);
        Window window = getWindow();

        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Bottom-anchored with the slide-in animation when the user is unlocked or the shared flag
        // is off; otherwise centred with no window animation.
        if ((UserState.isUnlocked() || !AppPrefs.isSharedFlag())) {
            layoutParams.gravity = Gravity.BOTTOM;
            window.setAttributes(layoutParams);
            window.setWindowAnimations(R.style.bottomShow);
        }else{
            layoutParams.gravity = Gravity.CENTER;
            window.setWindowAnimations(0);
        }
        // Both dimensions fill the window, so the inflated layout decides where the visible card
        // sits, and the transparent background leaves the rest see-through.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setBackgroundDrawableResource(android.R.color.transparent);

        // Window features can only be requested before content is set, so this has to come before
        // setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // Tabletop wins over every other state; otherwise the first matching check picks the
        // layout, and dialog_normal2 is kept when none match.
        int dialogLayoutResId = R.layout.dialog_normal2;
        if(UserState.isTabletop()){
            dialogLayoutResId = R.layout.dialog_normal3;
        }else{
            if (UserState.isPlanet()) {
                dialogLayoutResId = R.layout.dialog_normal_planet;
            } else  if (UserState.isPlayhouse()) {
                dialogLayoutResId = R.layout.dialog_normal_playhouse;
            }else  if (UserState.isPlayhouse()) {
                dialogLayoutResId = R.layout.dialog_normal_playhouse;
            }else  if (UserState.isAwesome()) {
                dialogLayoutResId = R.layout.dialog_normal_awesome;
            }else  if (UserState.isAwesome()) {
                dialogLayoutResId = R.layout.dialog_normal_awesome;
            }
        }
        setContentView(dialogLayoutResId);

        // Every layout chosen above must provide these ids. The close, cancel and confirm views
        // are dereferenced right away, so a missing id throws here rather than later.
        findViewById(R.id.iv_close1).setOnClickListener(v -> onCloseOneClick(pageKey, v));
        findViewById(R.id.iv_close2).setOnClickListener(v -> onCloseTwoClick(pageKey, v));
        titleView = findViewById(R.id.tv_title);
        cancelView = findViewById(R.id.tv_cancel);
        confirmView = findViewById(R.id.tv_confirm);
        topBgView = findViewById(R.id.iv_topBg);

        this.pageKey = pageKey;

        cancelView.setOnClickListener(v -> onCancelClick(v));
        confirmView.setOnClickListener(v -> onConfirmClick(v));
    }

    /**
     * Reports a cancel or confirm click by matching the button's current text against labels
     * produced by StringCipher and sending one of those labels as the click name. The reported
     * name therefore follows whatever setCancelText or setConfirmText last put on the button.
     */
    private void reportButtonClick(TextView textView) {
        String str = textView.getText().toString();
        if (str.contains(StringCipher.encrypt(
                "")) || str.contains(StringCipher.encrypt(""))) {
            StatTracker.trackClick(pageKey, StringCipher.encrypt(
                    ""));
        } else {
            StatTracker.trackClick(pageKey,
                    str.contains(StringCipher.encrypt(""))
                            ? StringCipher.encrypt(""):StringCipher.encrypt(""));
        }
    }

    /**
     * 关闭
     */
    @SensorsDataInstrumented
    private void onCloseOneClick(String pageKey,  View view) {
        // onClose runs while the dialog is still showing, before the click event and dismiss.
        if (listener != null) {
            listener.onClose();
        }
        StatTracker.trackClick(pageKey,
                StringCipher.encrypt(""));
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 取消
     */
    @SensorsDataInstrumented
    private void onCancelClick(View view) {
        // Click reporting sits inside the listener check, so a cancel tap without a listener is
        // dismissed silently.
        if (listener != null) {
            reportButtonClick(cancelView);
            listener.onNegative();
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 关闭
     */
    @SensorsDataInstrumented
    private void onCloseTwoClick(String pageKey,  View view) {
        if (listener != null) {
            listener.onClose();
        }
        StatTracker.trackClick(pageKey,
                StringCipher.encrypt(""));
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 确定
     */
    @SensorsDataInstrumented
    private void onConfirmClick(View view) {
        // Set before the listener runs, so it is already true while onPositive executes.
        confirmClicked = true;
        if (listener != null) {
            reportButtonClick(confirmView);
            listener.onPositive();
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void setCancelText(String value) {
        cancelView.setText(value);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void setConfirmText(String value) {
        confirmView.setText(value);
    }

    public void setListener(DialogButtonListener listener) {
        this.listener = listener;
    }

    /**
     * On tabletop resId is ignored and the image stays hidden; otherwise the image is loaded and
     * made visible.
     */
    public void setTopImage(int resId) {
        if(UserState.isTabletop()){
            setTopImageVisible(false);
        }else{
            topBgView.setImageResource(resId);
            setTopImageVisible(true);
        }
    }

    public void setTopImageVisible(boolean visible) {
        if (visible) {
            topBgView.setVisibility(View.VISIBLE);
        } else {
            topBgView.setVisibility(View.GONE);
        }
        // Applied after the requested state, so on tabletop the image stays hidden even when
        // visible is true.
        if(UserState.isTabletop()){
            topBgView.setVisibility(View.GONE);
        }
    }

    public void setConfirmVisible(boolean visible) {
        confirmView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Writes into the layout's title view without calling super, so the window's own title is left
     * alone; the window has no title bar anyway.
     */
    @Override
    public void setTitle(CharSequence value) {
        titleView.setText(value);
    }

    /**
     * Bound once in the constructor from the inflated layout and never reassigned.
     */
    private final ImageView topBgView;
    private final TextView cancelView;
    private final TextView confirmView;
    private final TextView titleView;

    /**
     * The show event is recorded only after super.show returns without throwing.
     */
    @Override
    public void show() {
        super.show();
        StatTracker.trackShow(pageKey);
    }
}
