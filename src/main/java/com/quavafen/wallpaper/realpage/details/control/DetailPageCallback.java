/*
 * Callback contract for the detail page. It covers binding a record to a DetailPageView and the
 * lifecycle steps resume, pause and release. It also has four readiness hooks, one for each
 * display view kind: video, dynamic, lazy display and lazy dynamic. All except the video hook
 * carry an integer type value alongside the view.
 */
package com.quavafen.wallpaper.realpage.details.control;

import com.quavafen.wallpaper.bean.WallPaperSourceBean;
import com.quavafen.wallpaper.realpage.details.view.DetailPageView;
import com.quavafen.wallpaper.realpage.details.view.VideoPlayView;
import com.quavafen.wallpaper.realpage.details.view.real.LazyDynamicWallpaperView;
import com.quavafen.wallpaper.view.DynamicWallpaperView;
import com.quavafen.wallpaper.view.LazyWallpaperDisplayView;

/**
 * 壁纸详情页回调接口
 */
public interface DetailPageCallback {

    /**
     * 绑定数据到视图
     *
     * @param data 壁纸数据
     * @param view 详情页视图
     */
    void onDataBound(WallPaperSourceBean.RecordsBean data, DetailPageView view);

    void resume();

    void pause();

    void release();

    /**
     * @param videoView 视频播放视图
     */
    void onVideoReady(VideoPlayView videoView);

    void onDynamicReady(DynamicWallpaperView dynamicView, int realType);

    void onLazyDisplayReady(LazyWallpaperDisplayView lazyView, int wallpaperType);

    void onLazyDynamicReady(LazyDynamicWallpaperView dynamicView, int realType);

}
