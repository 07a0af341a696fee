/*
 * A FrameLayout with only the two-argument constructor, so it can be inflated from XML but adds no
 * behavior of its own.
 */
package com.quavafen.wallpaper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 延迟加载的壁纸展示视图
 */
public class LazyWallpaperDisplayView extends FrameLayout {

    public LazyWallpaperDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
