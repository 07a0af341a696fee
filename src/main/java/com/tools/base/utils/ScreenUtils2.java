/*
 * Each call returns a new ColorDrawable of one fixed light gray, so no two callers share a
 * drawable instance.
 */
package com.tools.base.utils;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/**
 * The placeholder shown while a wallpaper image loads or when it fails.
 */
public class ScreenUtils2 {
    private static final int PLACEHOLDER_COLOR = Color.rgb(0xE0, 0xE0, 0xE0);

    public static Drawable getDefaultDrawable() {
        return new ColorDrawable(PLACEHOLDER_COLOR);
    }
}
