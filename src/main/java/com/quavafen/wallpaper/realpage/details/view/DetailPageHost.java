package com.quavafen.wallpaper.realpage.details.view;

import com.quavafen.wallpaper.bean.WallPaperSourceBean;

/**
 * 详情页页面接口
 */
public interface DetailPageHost {

    void initPage();

    /**
     * 获取壁纸类型
     *
     * @return 壁纸类型值
     */
    int getWallpaperType();

    /**
     * 获取视频视图引用
     *
     * @return VideoPlayView 实例
     */
    VideoPlayView getVideoPlayView();

    /**
     * 获取当前壁纸数据
     *
     * @return 当前壁纸实体
     */
    WallPaperSourceBean.RecordsBean getData();

    /**
     * 设置页面模式
     *
     * @param mode 页面模式
     */
    void setPageMode(int mode);

    /**
     * 绑定壁纸数据
     *
     * @param data 壁纸数据实体
     */
    void setData(WallPaperSourceBean.RecordsBean data);

    /**
     * 注入视频视图
     *
     * @param videoView 视频播放视图
     * @param mode      页面模式
     */
    void attachVideoView(VideoPlayView videoView, int mode);

    void resume();

    void pause();

}
