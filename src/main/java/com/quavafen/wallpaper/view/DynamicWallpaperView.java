/*
 * A FrameLayout with only the two-argument constructor, so it can be inflated from XML but adds no
 * behavior of its own.
 */
package com.quavafen.wallpaper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 动态壁纸视图
 */
public class DynamicWallpaperView extends FrameLayout {

    public DynamicWallpaperView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
