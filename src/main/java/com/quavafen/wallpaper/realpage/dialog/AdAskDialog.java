/*
 * Shows a full-screen prompt dialog whose layout, position and button style depend on the active
 * theme, with toggles for wallpaper sound, charging sound and a household setting that write
 * straight to stored settings. The caller builds it with a source id and name, calls configure to
 * set the type, texts and the two ad scenes, then calls show. show opens only if the owning
 * activity is alive and on top, then loads a banner ad into the dialog and may prefetch red-packet
 * info in the background. The overridden dismiss continues the flow by opening the login page or
 * loading a full-screen ad in the activity.
 */
package com.quavafen.wallpaper.realpage.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.noober.background.drawable.DrawableCreator;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.template.StringCipher;
import com.quavafen.wallpaper.R;
import com.quavafen.wallpaper.utils.AccountNavigator;
import com.tools.base.bean.RedPacketInfoBottom;
import com.tools.base.utils.UserState;
import com.tools.base.utils.StatTracker;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.listener.SimpleAdListener;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.ad.view.style.INativeAdRenderFactory;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.utils.PxUtils;
import com.obraren.tool.network.NetworkFacade;
import com.obraren.tool.network.RequestParams;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.utils.CounterUtils;

import org.jetbrains.annotations.NotNull;

import unnamed.WechatAccountStore;
import unnamed.ContentUrlBuilder;
import unnamed.ExtraSettings;
import unnamed.HostConfig;
import unnamed.DialogSettings;
import unnamed.AppPrefs;
import unnamed.NativeAdRenderer;

/**
 * 广告提示弹窗
 */
public class AdAskDialog extends AppCompatDialog {

    /**
     * Sound rows are made visible by configure for their dialog type and hidden again by
     * showSimpleContent.
     */
    private LinearLayout wallpaperVoiceLayout;
    private CheckBox wallpaperVoiceCheckBox;
    private LinearLayout chargeVoiceLayout;
    private CheckBox chargeVoiceCheckBox;
    private CheckBox householdCheckBox;
    private ConstraintLayout contentLayout;

    private TextView titleView;
    private TextView confirmButton;
    private ImageView secondCloseIcon;
    private ImageView closeIcon;

    /**
     * Owning activity, cast from the constructor context; used for the top-activity check in show
     * and as the host for both ads.
     */
    private Activity activity;

    private String sourceId;
    private String sourceName;
    private RedPacketInfoBottom redPacketInfo;

    /**
     * Written by configure; dismiss checks it, and TYPE_NO_POPUP_AD skips the follow-up login page
     * or full-screen ad.
     */
    private int dialogType = DialogType.TYPE_WALLPAPER;

    /**
     * Type codes for configure: TYPE_WALLPAPER reveals the wallpaper sound row and possibly the
     * household row, and TYPE_CHARGE reveals the charging sound row. Other codes leave the rows as
     * the layout declares them.
     */
    public interface DialogType {
        int TYPE_WALLPAPER = 1;
        int TYPE_GENERAL = 2;
        int TYPE_CHARGE = 3;
        int TYPE_BASIC = 4;
        int TYPE_NO_POPUP_AD = 5;
    }

    /**
     * The context must be an Activity, because it is cast to one further down; any other context
     * throws ClassCastException after the window is already set up.
     */
    public AdAskDialog(@NonNull @NotNull Context context, String sourceId, String sourceName) {
        super(context);

        Window window = getWindow();
        View parent = window.getDecorView();
        parent.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Requested before setContentView so the title bar is removed before the content is
        // installed.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        int layoutRes = R.layout.dialog_ask;

        // Theme checks run in order, so only the first match applies. The last three themes centre
        // the window and turn its animation off. The default layout slides in at the bottom. The
        // first two themes keep the window's default gravity and animation.
        if (UserState.isPapawTheme()) {
            // papaW主题, 用差异化弹窗
            layoutRes = R.layout.dialog_ask_papaw;
        } else if (UserState.isTabletopTheme()) {
            // 桌面主题, 用差异化弹窗
            layoutRes = R.layout.dialog_ask_tabletop;
        } else if (UserState.isPlayhouseTheme()) {
            params.gravity = Gravity.CENTER;
            layoutRes = R.layout.dialog_ask_playhouse;
            window.setWindowAnimations(0);
        } else if (UserState.isAwesomeTheme()) {
            params.gravity = Gravity.CENTER;
            layoutRes = R.layout.dialog_ask_awesome;
            window.setWindowAnimations(0);
        } else if (UserState.isEndlessTheme()) {
            params.gravity = Gravity.CENTER;
            layoutRes = R.layout.dialog_ask_endless;
            window.setWindowAnimations(0);
        } else {
            params.gravity = Gravity.BOTTOM;
            window.setWindowAnimations(R.style.bottomShow);
        }


        // Applied after the branch so the gravity chosen above takes effect; in every case width
        // and height fill the screen.
        window.setAttributes(params);
        setContentView(layoutRes);
        // Back presses and outside taps are ignored, so the dialog closes only through its own
        // buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        activity = (Activity) context;

        wallpaperVoiceLayout = findViewById(R.id.ll_wallpaper_voice);
        wallpaperVoiceCheckBox = findViewById(R.id.cb_wallpaper_voice);
        chargeVoiceLayout = findViewById(R.id.ll_charge_voice);
        chargeVoiceCheckBox = findViewById(R.id.cb_charge_voice);
        householdCheckBox = findViewById(R.id.cb_household);

        contentLayout = findViewById(R.id.cl_content);
        // The icon is hidden, keeping its space, only when the icon feature is off and the shared
        // flag is set.
        if (!UserState.isIpIconEnabled() && AppPrefs.isSharedFlag()) {
            findViewById(R.id.ip_icon).setVisibility(View.INVISIBLE);
        }

        // The tabletop theme also swaps the content background and the check box drawables, on top
        // of its own layout.
        if(UserState.isTabletopTheme()){
            //桌面主题修改样式
            contentLayout.setBackgroundResource(R.drawable.shape_efedee);
            wallpaperVoiceCheckBox.setButtonDrawable(R.drawable.common_tabletop_checkbox_selector);
            chargeVoiceCheckBox.setButtonDrawable(R.drawable.common_tabletop_checkbox_selector);
        }

        this.sourceId = sourceId;
        this.sourceName = sourceName;

        titleView = findViewById(R.id.tv_title);
        confirmButton = findViewById(R.id.btn);

        closeIcon = findViewById(R.id.iv_close);
        secondCloseIcon = findViewById(R.id.iv_close1);

        // Two alternative themes recolour the confirm button as a solid rounded shape, with a 16dp
        // radius for one and 60dp for the other, and also replace the close icon.
        if (UserState.isAltTheme()) {
            closeIcon.setImageResource(R.drawable.ic_sys_close_tabletop);
            Drawable gd = new DrawableCreator.Builder()
                    .setCornersRadius(PxUtils.dip2px(16))
                    .setSolidColor(Color.parseColor(StringCipher.encrypt(""))) // 修改颜色
                    .build();
            confirmButton.setBackground(gd);
            confirmButton.setTextColor(Color.parseColor(StringCipher.encrypt("")));
        } else if (UserState.isThemeTwo()) {
            closeIcon.setImageResource(R.drawable.ic_sys_close_tabletop);
            Drawable gd = new DrawableCreator.Builder()
                    .setCornersRadius(PxUtils.dip2px(60))
                    .setSolidColor(Color.parseColor(StringCipher.encrypt(""))) // 修改颜色
                    .build();
            confirmButton.setBackground(gd);
            confirmButton.setTextColor(Color.parseColor(StringCipher.encrypt("")));
        }

        // Each handler receives the constructor's source id and name, which it uses for its click
        // event.
        closeIcon.setOnClickListener(view -> {
            // 点击关闭按钮
            onCloseClicked(sourceId, sourceName, view);
        });

        secondCloseIcon.setOnClickListener(view -> {
            // 点击另一个关闭按钮
            onSecondCloseClicked(sourceId, sourceName, view);
        });

        confirmButton.setOnClickListener(view -> {
            // 点击确认按钮
            onConfirmClicked(sourceId, sourceName, view);
        });

        // Initial states come from stored settings. The charging box shows the inverse of the
        // stored value, so a checked box means the stored charge voice is false.
        wallpaperVoiceCheckBox.setChecked(DialogSettings.getWallpaperVoice(getContext()));
        wallpaperVoiceCheckBox.setOnClickListener(view -> {
            // 播放/静音点击
            onWallpaperVoiceClicked(sourceId, sourceName, view);
        });
        chargeVoiceCheckBox.setChecked(!DialogSettings.getChargeVoice(getContext()));
        chargeVoiceCheckBox.setOnClickListener(view -> {
            // 播放/静音点击
            onChargeVoiceClicked(sourceId, sourceName, view);
        });

        householdCheckBox.setChecked(DialogSettings.getHousehold(getContext()));
        householdCheckBox.setOnClickListener(view -> {
            onHouseholdClicked(view);
        });

    }

    /**
     * When the click fires, the box has already toggled, so isChecked is the new state. The voice
     * value is stored as its inverse in both settings stores: checking the box stores false. The
     * click event's action is picked from that same state.
     */
    @SensorsDataInstrumented
    private void onWallpaperVoiceClicked(String sourceId, String sourceName, View view) {
        String action = StringCipher.encrypt(wallpaperVoiceCheckBox.isChecked() ? "" : "");

        StatTracker.trackClick(sourceId, action, sourceName);
        ExtraSettings.setWallpaperVoice(!wallpaperVoiceCheckBox.isChecked(), getContext());
        DialogSettings.setWallpaperVoice(!wallpaperVoiceCheckBox.isChecked(), getContext());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Same inversion as the wallpaper toggle, but only one settings store is written. A checked
     * box stores false, matching the inverted initial state set in the constructor.
     */
    @SensorsDataInstrumented
    private void onChargeVoiceClicked(String sourceId, String sourceName, View view) {
        String action = StringCipher.encrypt(chargeVoiceCheckBox.isChecked() ? "" : "");

        StatTracker.trackClick(sourceId, action, sourceName);
        DialogSettings.setChargeVoice(!chargeVoiceCheckBox.isChecked(), getContext());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Stores the household state as shown, with no inversion and no click event of its own.
     */
    @SensorsDataInstrumented
    private void onHouseholdClicked(View view) {
        DialogSettings.setHousehold(householdCheckBox.isChecked(), getContext());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Reports the close, then goes through the overridden dismiss, so the login or full-screen ad
     * follow-up still runs.
     */
    @SensorsDataInstrumented
    private void onCloseClicked(String sourceId, String sourceName, View view) {
        StatTracker.trackClick(sourceId, StringCipher.encrypt(""), sourceName);
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Behaves like the first close button but reports its own event.
     */
    @SensorsDataInstrumented
    private void onSecondCloseClicked(String sourceId, String sourceName, View view) {
        StatTracker.trackClick(sourceId, StringCipher.encrypt(""), sourceName);
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Picks the click event by comparing sourceId with a fixed value, then dismisses through the
     * same follow-up as the close buttons. sourceId must be non-null, or equals throws
     * NullPointerException.
     */
    @SensorsDataInstrumented
    private void onConfirmClicked(String sourceId, String sourceName, View view) {
        if (sourceId.equals(StringCipher.encrypt(""))) {
            StatTracker.trackClick(sourceId, StringCipher.encrypt(""), sourceName);
        } else {
            StatTracker.trackClick(sourceId, StringCipher.encrypt(""), sourceName);
        }

        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Banner ad scene written by configure; it keeps its initial value if configure is never
     * called.
     */
    private String adScene = "";

    @Override
    public void show() {
        try {
            // A dead activity cannot host the window. super.dismiss is used so that the overridden
            // dismiss and its ad and login follow-up are skipped.
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                super.dismiss();
                return;
            }

            // Opens only when its activity is the top activity and an AppCompatActivity. Otherwise
            // show returns quietly, with nothing loaded or tracked.
            Activity topActivity = ActivityUtils.getTopActivity();
            if (activity != topActivity || !(activity instanceof AppCompatActivity)) {
                // activity可能不一致 不弹出
                return;
            }

            // Banner loading and exposure tracking happen only after the window has actually
            // opened.
            super.show();
            loadBannerAd();

            StatTracker.trackShow(sourceId, sourceName);
            // Prefetch happens only on non-release builds where a stored counter exceeds 1, for
            // users not logged in and without the shared flag. dismiss reads the result later.
            boolean isShowRedEnvelopes = !UserState.isReleaseBuild() && CounterUtils.getInt(StringCipher.encrypt(""), 0) > 1;
            boolean isLoggedIn = WechatAccountStore.isLoggedIn();
            boolean isShopPackage = AppPrefs.isSharedFlag();
            if (isShowRedEnvelopes && !isLoggedIn && !isShopPackage) {
                // 预先加载红包弹窗信息
                loadRedPacketInfo();
            }
        } catch (WindowManager.BadTokenException e) {
            // A BadTokenException from super.show is printed and swallowed, and the dialog stays
            // unshown.
            e.printStackTrace();
        }
    }

    /**
     * 广告加载
     */
    private AdWorker adWorker = null;

    /**
     * Users who are not logged in get a banner in fl_ad_container. Any earlier worker is destroyed
     * first so that repeated shows do not keep two alive.
     */
    private void loadBannerAd() {
        // 登录状态不需要加载广告
        if (!WechatAccountStore.isLoggedIn()) {

            if (null != adWorker) {
                adWorker.destroy();
            }

            AdWorkerParams params = new AdWorkerParams();
            params.setBannerContainer(findViewById(R.id.fl_ad_container));
            params.setCusStyleRenderFactory(new INativeAdRenderFactory() {
                @Override
                public INativeAdRender getNativeAdRender(int adViewType, Context context, ViewGroup parent, NativeAd<?> ad) {
                    // View type 51 is drawn by NativeAdRenderer; any other type gets null from
                    // this factory.
                    switch (adViewType) {
                        case 51:
                            return new NativeAdRenderer(context, parent);
                        default:
                            return null;
                    }

                }
            });
            // The scene is read from adScene here, so configure must run before show for the
            // intended scene to be requested.
            adWorker = new AdWorker(getContext(), new SceneAdRequest(adScene), params);
            adWorker.setAdListener(new SimpleAdListener() {

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // The container is hidden once the ad closes, so its empty space disappears.
                    AdAskDialog.this.findViewById(R.id.fl_ad_container).setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded() {
                    // The container is made visible only after an ad arrives, and the ad is then
                    // shown in the owning activity.
                    AdAskDialog.this.findViewById(R.id.fl_ad_container).setVisibility(View.VISIBLE);
                    super.onAdLoaded();
                    if (adWorker != null) {
                        adWorker.show(activity);
                    }
                }

            });
            adWorker.load();
        }
    }

    /**
     * Closes the window first, then decides the follow-up. Example: a user who is not logged in,
     * on a non-release build with the counter at 2, whose prefetched popup type is 1, is sent to
     * login. If the info is still null or has another type, a full-screen ad loads instead. When
     * the counter check fails, the ad loads directly.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (!WechatAccountStore.isLoggedIn() && dialogType != DialogType.TYPE_NO_POPUP_AD) {
            boolean isShowRedEnvelopes = !UserState.isReleaseBuild() && CounterUtils.getInt(StringCipher.encrypt(""), 0) > 1;
            if (isShowRedEnvelopes) {
                // 没弹窗红包信息时，直接弹窗
                if (redPacketInfo == null) {
                    loadFullScreenAd();
                    return;
                }

                if (redPacketInfo.getPopupType() == 1) {
                    // 强制弹窗登录
                    AccountNavigator.navigateToLogin(getContext(), ContentUrlBuilder.buildContentUrl(), true);
                } else {
                    loadFullScreenAd();
                }
            } else {
                loadFullScreenAd();
            }
        }
    }

    /**
     * Runs asynchronously and stores the result for dismiss. Failures are ignored, so
     * redPacketInfo stays null and dismiss falls back to the full-screen ad; the same happens if
     * dismiss runs before the response arrives.
     */
    private void loadRedPacketInfo() {
        NetworkFacade.createRequest(RequestParams.buildApiUrl(HostConfig.getRedPacketPath()))
                .addParam(StringCipher.encrypt(""), 1)
                .addParam(StringCipher.encrypt(""), WechatAccountStore.getUserId())
                .execute(new IResponse<RedPacketInfoBottom>() {
                    @Override
                    public void onSuccess(RedPacketInfoBottom data) {
                        redPacketInfo = data;
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {

                    }
                });
    }

    /**
     * Scene for the full-screen ad loaded after dismiss; null until configure sets it.
     */
    private String popupAdScene;

    /**
     * Sets the type, texts and both ad scenes. Both ads read their scenes when they load, so call
     * this before show. Rows are only revealed here, never hidden.
     */
    public void configure(int type, String title, String confirmText, String adScene, String popupAdScene) {
        dialogType = type;
        switch (type) {
            case DialogType.TYPE_WALLPAPER:
                wallpaperVoiceLayout.setVisibility(View.VISIBLE);
                wallpaperVoiceCheckBox.setChecked(!DialogSettings.getWallpaperVoice(getContext()));
                // The household row appears only when the shared flag is unset.
                if (!AppPrefs.isSharedFlag()) {
                    findViewById(R.id.ll_household).setVisibility(View.VISIBLE);
                }
                break;
            case DialogType.TYPE_CHARGE:
                chargeVoiceLayout.setVisibility(View.VISIBLE);
                chargeVoiceCheckBox.setChecked(!DialogSettings.getChargeVoice(getContext()));
                break;
        }

        titleView.setText(title);
        confirmButton.setText(confirmText);
        this.adScene = adScene;
        this.popupAdScene = popupAdScene;
    }

    /**
     * Destroys the banner worker when the window goes away. The full-screen worker is separate and
     * is destroyed in its own close callback.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (adWorker != null) {
            adWorker.destroy();
        }
    }

    /**
     * Hides both sound rows and replaces the texts. dialogType, the ad scenes and the household
     * row keep whatever configure set.
     */
    public void showSimpleContent(String title, String confirmText) {
        wallpaperVoiceLayout.setVisibility(View.GONE);
        chargeVoiceLayout.setVisibility(View.GONE);

        titleView.setText(title);
        confirmButton.setText(confirmText);
    }

    /**
     * 加载全屏插屏广告
     */
    private void loadFullScreenAd() {
        // Because the dialog is already closed, the ad is hosted in the activity's content view.
        // It uses a fresh local worker, separate from the banner field.
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(activity.findViewById(android.R.id.content));
        AdWorker adWorker = new AdWorker(activity, new SceneAdRequest(popupAdScene), params);
        adWorker.setAdListener(new SimpleAdListener() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // The worker is destroyed once the ad is closed, releasing it after its single
                // use.
                if (activity != null && adWorker != null) {
                    adWorker.destroy();
                }
            }

            @Override
            public void onAdLoaded() {
                // Loading may finish after the activity is gone, so the ad is shown only while the
                // activity is still alive.
                if (activity != null && !activity.isDestroyed()) {
                    adWorker.show(activity);
                }
            }

        });
        adWorker.load();
    }

}
