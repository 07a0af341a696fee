// Stand-in for the ad SDK's ViewUtils: hides a view (null-safe).
package com.xm.ark.adcore.utils.common;

import android.view.View;

public final class ViewUtils {
    private ViewUtils() {
    }

    public static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
