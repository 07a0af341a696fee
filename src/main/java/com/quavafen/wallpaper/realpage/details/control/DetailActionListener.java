/*
 * Ad requests that the detail page answers; each one reports the ad's outcome through its
 * callback.
 */
package com.quavafen.wallpaper.realpage.details.control;

import com.quavafen.wallpaper.bean.WallPaperSourceBean;

import unnamed.ActionResultCallback;

/**
 * 壁纸详情页操作监听器：播放广告、看广告解锁壁纸
 */
public interface DetailActionListener {

    void showAd(String adPosition, ActionResultCallback callback);

    void unlockByAd(WallPaperSourceBean.RecordsBean bean, ActionResultCallback callback);
}
