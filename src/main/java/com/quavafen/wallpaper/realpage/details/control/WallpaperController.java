/*
 * Callbacks through which the detail page learns an action's end and which VIP route was taken.
 */
package com.quavafen.wallpaper.realpage.details.control;

/**
 * 壁纸详情页控制器：操作结束、广告解锁结束与 VIP 页面打开的状态
 */
public interface WallpaperController {

    void onActionFinished();

    void onAdUnlockFinished();

    void setVipPageOpened(boolean vipPageOpened);

    void setVipFromAdDialog(boolean vipFromAdDialog);
}
