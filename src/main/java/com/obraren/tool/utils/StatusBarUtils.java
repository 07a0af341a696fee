/*
 * All three public methods apply one style: the window draws its own transparent status bar,
 * content is laid out behind it, and the icon colour follows darkIcons.
 */
package com.obraren.tool.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Draws the screen under a transparent status bar, with dark or light status bar icons.
 */
public class StatusBarUtils {

    /**
     * @param darkIcons true for dark icons (a light page), false for light icons
     */
    public static void setStatusBarStyle(Activity activity, boolean darkIcons) {
        Window window = activity.getWindow();
        // A translucent status flag would override the colour, and drawing system bar backgrounds
        // is what lets setStatusBarColor take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (darkIcons) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        // This replaces every system UI flag on the decor view, so flags set earlier elsewhere,
        // such as hidden navigation, are cleared.
        window.getDecorView().setSystemUiVisibility(flags);
    }

    public static void setStatusBarMode(Activity activity, boolean darkIcons) {
        setStatusBarStyle(activity, darkIcons);
    }

    public static void setLightMode(Activity activity, boolean darkIcons) {
        setStatusBarStyle(activity, darkIcons);
    }
}
