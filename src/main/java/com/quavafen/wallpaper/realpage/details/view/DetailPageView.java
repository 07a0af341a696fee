package com.quavafen.wallpaper.realpage.details.view;

import com.quavafen.wallpaper.bean.WallPaperSourceBean;

import unnamed.WallpaperMediaSource;

/**
 * 壁纸详情页视图接口
 */
public interface DetailPageView {

    /**
     * 显示静态图片
     *
     * @param source   图片数据源
     * @param animate  是否使用动画效果
     */
    void showImage(WallpaperMediaSource source, boolean animate);

    void setLikeState(boolean isLiked);

    /**
     * 绑定壁纸数据到视图
     *
     * @param record       壁纸数据实体
     * @param currentMode  当前模式
     * @param sourceType   来源类型
     */
    void bindData(WallPaperSourceBean.RecordsBean record, int currentMode, String sourceType);

    /**
     * 显示媒体内容
     *
     * @param source       媒体数据源
     * @param allowSudoku  开关参数
     * @param currentMode  当前模式
     */
    void showMedia(WallpaperMediaSource source, boolean allowSudoku, int currentMode);

    void hideLoading();

    void showLoading();

    void setDownloadEnabled(boolean enabled);

    void setPosition(int position);

    /**
     * 获取当前壁纸数据
     *
     * @return 壁纸数据实体
     */
    WallPaperSourceBean.RecordsBean getData();

    /**
     * 获取壁纸类型
     *
     * @return 壁纸类型
     */
    int getWallpaperType();

    void refreshPage();

}
