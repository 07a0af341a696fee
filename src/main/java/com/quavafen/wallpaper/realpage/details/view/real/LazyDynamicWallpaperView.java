/*
 * A bare FrameLayout that layout XML can declare through the inflation constructor; it adds no
 * behaviour of its own.
 */
package com.quavafen.wallpaper.realpage.details.view.real;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 详情页延迟加载的动态壁纸视图
 */
public class LazyDynamicWallpaperView extends FrameLayout {

    public LazyDynamicWallpaperView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
