/*
 * Keeps at most one progress dialog in a static field. show first hides any dialog already up,
 * then builds and shows a new one on the given activity. hide dismisses it and clears the field,
 * so calling hide twice is harmless.
 */
package com.quavafen.wallpaper.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.quavafen.wallpaper.R;

/**
 * 全屏等待指示：一次只显示一个，hide() 收起
 */
public class BusyIndicator {

    private static Dialog dialog;

    public static void show(Activity activity) {
        hide();
        dialog = new Dialog(activity);
        // Not cancelable, so Back and outside taps leave it up; only hide closes it.
        dialog.setCancelable(false);
        dialog.setContentView(new ProgressBar(activity));
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(ContextCompat.getColor(activity, R.color.busy_indicator_bg)));
        dialog.show();
    }

    public static void hide() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
