/*
 * Shows the detail page's permission prompt and two bottom sheets offering ad or VIP unlock, then
 * reports the outcome to a WallpaperController. Ad paths show a BusyIndicator, delegate to a
 * DetailActionListener, and hide the indicator in each callback before notifying the controller.
 * VIP paths open the account page through AccountNavigator and set flags on the controller. All
 * dialogs are built on the held activity, so clearActivity must come last, and no dialog method
 * should be called after it.
 */
package com.quavafen.wallpaper.realpage.details.control;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.IntentUtils;
import com.quavafen.template.StringCipher;
import com.quavafen.wallpaper.R;
import com.quavafen.wallpaper.bean.WallPaperSourceBean;
import com.quavafen.wallpaper.realpage.dialog.NormalDialog;
import com.quavafen.wallpaper.realpage.dialog.VipOrAdBottomDialog;
import com.quavafen.wallpaper.utils.AccountNavigator;
import com.quavafen.wallpaper.utils.BusyIndicator;
import com.quavafen.wallpaper.utils.TypeMapper;
import com.tools.base.utils.UserState;

import unnamed.ContentUrlBuilder;
import unnamed.ActionResultCallback;
import unnamed.DialogButtonListener;

/**
 * 壁纸详情页操作处理类
 * <p>
 * 负责权限引导弹窗以及广告/VIP 解锁底部弹窗。
 */
public class DetailActionHandler {

    /**
     * Host for every dialog and navigation here; nulled by clearActivity.
     */
    private AppCompatActivity activity;
    /**
     * Fixed at construction; nothing here changes it.
     */
    private int sourceType;

    public DetailActionHandler(AppCompatActivity activity, int sourceType) {
        this.activity = activity;
        this.sourceType = sourceType;
    }

    /**
     * 空实现
     *
     * @param controller    壁纸控制器
     * @param currentBean   当前壁纸信息
     */
    public void prepareDownload(WallpaperController controller, WallPaperSourceBean.RecordsBean currentBean) {
    }

    /**
     * 显示权限申请对话框
     * <p>
     * 点击确认后跳转到应用详情设置页。
     */
    public void showPermissionDialog() {
        NormalDialog dialog = new NormalDialog(activity, StringCipher.encrypt(""));
        // The warning image is added only when the user both lacks the permission and is not a new
        // VIP; otherwise the dialog shows text alone.
        if (!UserState.hasPermission() && !UserState.isNewVip()) {
            dialog.setTopImage(R.drawable.bg_dialog_no_permission);
        }
        dialog.setCancelText(StringCipher.encrypt(""));
        dialog.setTitle(StringCipher.encrypt(""));
        dialog.setConfirmText(StringCipher.encrypt(""));
        dialog.setListener(new DialogButtonListener() {
            @Override
            public void onNegative() {
            }

            @Override
            public void onClose() {
            }

            @Override
            public void onPositive() {
                // 跳转系统设置页
                Intent intent = IntentUtils.getLaunchAppDetailsSettingsIntent(activity.getPackageName());
                // The settings result returns to the activity's onActivityResult under request
                // code 666, so the activity must check that same code to react when the user comes
                // back.
                activity.startActivityForResult(intent, 666);
            }
        });
        dialog.show();
    }

    /**
     * 释放 Activity 引用
     */
    public void clearActivity() {
        // This is the only reference to the activity here; after this call, showing a dialog would
        // pass null as its host.
        this.activity = null;
    }

    /**
     * 显示 VIP/广告 选择底部框
     *
     * @param controller     壁纸控制器
     * @param actionListener 操作监听器
     * @param currentBean    当前壁纸信息
     */
    public void showVipOrAdDialog(WallpaperController controller,
                                   DetailActionListener actionListener,
                                   WallPaperSourceBean.RecordsBean currentBean) {
        VipOrAdBottomDialog dialog = new VipOrAdBottomDialog(activity, StringCipher.encrypt(""));
        dialog.setVipText(StringCipher.encrypt(""));
        dialog.setActionListener(new DialogButtonListener() {
            @Override
            public void onClose() {
                // nothing to do
            }

            @Override
            public void onNegative() {
                // The indicator goes up before the ad request. Each of the three callbacks hides
                // it and calls onActionFinished, so the controller learns the action ended whether
                // the ad succeeded, failed or was cancelled.
                BusyIndicator.show(activity);
                // currentBean must be non-null here, because its type is read without a check to
                // choose the ad position argument.
                actionListener.showAd(
                        StringCipher.encrypt(currentBean.getType() == 2 ? "" : ""),
                        new ActionResultCallback() {
                            @Override
                            public void onSuccess(int type) {
                                BusyIndicator.hide();
                                controller.onActionFinished();
                            }

                            @Override
                            public void onFailure(int type) {
                                BusyIndicator.hide();
                                controller.onActionFinished();
                            }

                            @Override
                            public void onCancel(int type) {
                                BusyIndicator.hide();
                                controller.onActionFinished();
                            }
                        });
            }

            @Override
            public void onPositive() {
                // The position string is derived from currentBean and passed to AccountNavigator.
                // setVipPageOpened(true) then records on the controller that this path was taken.
                String position = ContentUrlBuilder.INSTANCE.build(
                        StringCipher.encrypt(""), currentBean);
                AccountNavigator.launch(activity, position, true);
                controller.setVipPageOpened(true);
            }
        });
        dialog.show();
    }

    /**
     * 显示广告解锁确认对话框
     * <p>
     * 展示广告解锁和VIP解锁选项，让用户选择。
     *
     * @param controller     壁纸控制器
     * @param actionListener 操作监听器
     * @param currentBean    当前壁纸信息
     */
    public void showAdUnlockDialog(WallpaperController controller,
                                    DetailActionListener actionListener,
                                    WallPaperSourceBean.RecordsBean currentBean) {
        VipOrAdBottomDialog dialog = new VipOrAdBottomDialog(activity, StringCipher.encrypt(""));
        dialog.setActionListener(new DialogButtonListener() {
            @Override
            public void onNegative() {
                // The null check guards only the type lookup; unlockByAd below still receives
                // currentBean even when it is null.
                if (currentBean != null) {
                    int finalSourceType = sourceType;
                    TypeMapper.map(currentBean.getType());
                    TypeMapper.map(0);
                }
                BusyIndicator.show(activity);
                // Only success and cancel call onAdUnlockFinished; failure only hides the
                // indicator and does not notify the controller.
                actionListener.unlockByAd(currentBean, new ActionResultCallback() {
                    @Override
                    public void onSuccess(int type) {
                        BusyIndicator.hide();
                        controller.onAdUnlockFinished();
                    }

                    @Override
                    public void onFailure(int type) {
                        BusyIndicator.hide();
                    }

                    @Override
                    public void onCancel(int type) {
                        BusyIndicator.hide();
                        controller.onAdUnlockFinished();
                    }
                });
            }

            @Override
            public void onPositive() {
                int finalSourceType = sourceType;
                String position = ContentUrlBuilder.INSTANCE.build(
                        StringCipher.encrypt(""), currentBean);
                AccountNavigator.launch(activity, position, true);
                controller.setVipPageOpened(true);
                // Unlike showVipOrAdDialog, this path also sets vipFromAdDialog, so the controller
                // can tell which sheet opened the VIP page.
                controller.setVipFromAdDialog(true);
            }

            @Override
            public void onClose() {
                if (currentBean != null) {
                    int finalSourceType = sourceType;
                }
            }
        });
        dialog.show();
    }

}
