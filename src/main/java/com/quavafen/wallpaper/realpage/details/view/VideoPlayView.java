/*
 * A bare FrameLayout with the constructor that layout inflation uses; it adds no behaviour.
 */
package com.quavafen.wallpaper.realpage.details.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 详情页的视频播放视图
 */
public class VideoPlayView extends FrameLayout {

    public VideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
