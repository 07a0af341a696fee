// Stand-in for the ad SDK's ToastUtils: plain Android toasts; a "single" toast replaces the one still showing.
package com.xm.ark.base.utils.toast;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtils {
    private static Toast lastToast;

    private ToastUtils() {
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context.getApplicationContext(), text, duration);
    }

    public static void showSingleToast(Context context, String text) {
        if (lastToast != null) {
            lastToast.cancel();
        }
        lastToast = makeText(context, text, Toast.LENGTH_SHORT);
        lastToast.show();
    }
}
