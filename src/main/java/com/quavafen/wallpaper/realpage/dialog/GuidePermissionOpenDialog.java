/*
 * Shows a full-screen, bottom-anchored prompt asking the user to open a permission. Two close
 * buttons each report their own event and dismiss. The confirm button reports an event and hands
 * control to a listener set through the chainable setListener, and the dialog stays open so the
 * listener decides what follows. show reports an exposure event once the window opens.
 */
package com.quavafen.wallpaper.realpage.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.template.StringCipher;
import com.quavafen.wallpaper.R;
import com.tools.base.utils.StatTracker;

import org.jetbrains.annotations.NotNull;

public class GuidePermissionOpenDialog extends AppCompatDialog {

    private final TextView confirmView;

    /**
     * Null until setListener is called; while null, confirm taps only reach the analytics helper.
     */
    private OnConfirmListener listener;

    public interface OnConfirmListener {
        void onConfirm();
    }

    public GuidePermissionOpenDialog(@NonNull @NotNull Context context) {
        super(context);

        Window window = getWindow();
        View parent = window.getDecorView();
        parent.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setWindowAnimations(R.style.bottomShow);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(params);
        // Requested before setContentView so the title bar is removed before the content is
        // installed.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_guide_permission_open);

        findViewById(R.id.iv_close1).setOnClickListener(view -> {
            onCloseClicked(view);
        });

        findViewById(R.id.iv_close2).setOnClickListener(view -> {
            onBottomCloseClicked(view);
        });

        // Giving the body a listener makes it clickable, so taps on it are consumed here and only
        // reported to analytics.
        findViewById(R.id.cl_dialog).setOnClickListener(v -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        confirmView = findViewById(R.id.tv_confirm);
        confirmView.setOnClickListener(view -> {
            onConfirmClicked(view);
        });
    }

    @SensorsDataInstrumented
    private void onCloseClicked(View view) {
        StatTracker.trackEvent(StringCipher.encrypt(""), StringCipher.encrypt(""));
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onBottomCloseClicked(View view) {
        StatTracker.trackEvent(StringCipher.encrypt(""), StringCipher.encrypt(""));
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onConfirmClicked(View view) {
        // The event is reported only when a listener exists. The dialog is not dismissed here, so
        // the listener must close it if needed.
        if (listener != null) {
            StatTracker.trackEvent(StringCipher.encrypt(""), StringCipher.encrypt(""));
            listener.onConfirm();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Returns this so the call can be chained with show.
     */
    public GuidePermissionOpenDialog setListener(OnConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void show() {
        super.show();

        // Exposure is reported only after super.show returns, so a show that throws reports
        // nothing.
        StatTracker.trackExposure(StringCipher.encrypt(""));
    }
}
