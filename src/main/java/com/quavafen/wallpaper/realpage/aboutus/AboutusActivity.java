/*
 * Shows the about page: app version, device id, app name, entries for the about URL, agreement and
 * policy, and a back button whose icon follows the user mode. initView wires every listener and
 * fills the texts. Each private click handler does its action and then passes the view to
 * SensorsDataAutoTrackHelper. Tapping the title counts down remainingTaps, and once it reaches
 * zero every further tap fills infoTitleText with channel, version name, user id and device id.
 */
package com.quavafen.wallpaper.realpage.aboutus;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.AppUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.template.StringCipher;
import com.quavafen.wallpaper.R;
import com.quavafen.wallpaper.databinding.ActivityAboutusBinding;
import com.quavafen.wallpaper.utils.AccountNavigator;
import com.tools.base.utils.UserState;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.support.functions.FunctionEntrance;
import com.obraren.tool.base.activity.AbstractActivity;
import com.obraren.tool.utils.StatusBarUtils;

import java.util.Locale;

import unnamed.AppPrefs;
import unnamed.ChannelUtils;
import unnamed.ContentUrlBuilder;
import unnamed.DeviceInfo;

@Route(path = "/main/AboutusPage")
public class AboutusActivity extends AbstractActivity<ActivityAboutusBinding> {

    /**
     * These four views are found by id in initView rather than read from mViewBinding, and stay
     * null until initView runs.
     */
    TextView versionText;
    TextView deviceIdText;
    TextView aboutusTitleText;
    TextView infoTitleText;
    // Remaining title taps before the debug info is shown
    private int remainingTaps = 8;

    private void showToast(String str) {
        ToastUtils.showSingleToast(getApplicationContext(), str);
    }

    /**
     * Only the title id has behaviour; the device id and info title cases do nothing.
     */
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.activity_aboutus_device_id:
                break;
            case R.id.activity_info_title:
                break;
            case R.id.activity_aboutus_title:
                // Example: starting from 8, taps one to four silently lower it to 4. Taps five to
                // eight show toasts for 3, 2, 1 and 0. The ninth and every later tap show the
                // info, because the counter stays at 0.
                if(remainingTaps == 0) {
                    // The format string and the last argument come from StringCipher. Channel,
                    // version name, user id and device id are read fresh on each tap.
                    String info = String.format(
                            StringCipher.encrypt("")
                            , ChannelUtils.getChannel(this)
                            , ChannelUtils.getVersionName(this)
                            , AppPrefs.getUserId()
                            , DeviceInfo.getDeviceId(this)
                            , StringCipher.encrypt("")
                    );
                    infoTitleText.setVisibility(View.VISIBLE);
                    infoTitleText.setText(info);
                } else if (--remainingTaps <= 3){
                    showToast(String.format(StringCipher.encrypt("")
                            , remainingTaps));
                }
                break;
        }
    }

    @Override
    protected void initView() {
        // Requests the non-default status bar style (false) for this immersive page.
        StatusBarUtils.setStatusBarStyle(this, false);

        mViewBinding.ivBack.setOnClickListener(view -> onBackClick(view));

        // Planet mode is checked first. With neither mode, the icon set by the layout stays.
        if (UserState.isPlanetMode()) {
            mViewBinding.ivBack.setImageResource(R.drawable.icon_back_planet);
        } else if (UserState.isPlayhouseMode()) {
            mViewBinding.ivBack.setImageResource(R.drawable.icon_back_playhouse);
        }

        mViewBinding.aboutPageEntry.setOnClickListener(view -> onOpenPageClick(view));
        mViewBinding.agreementEntry.setOnClickListener(view -> onAgreementClick(view));
        mViewBinding.policyEntry.setOnClickListener(view -> onPolicyClick(view));

        versionText = findViewById(R.id.activity_aboutus_version);
        infoTitleText = findViewById(R.id.activity_info_title);
        // The title routes through onTitleClick, so the tap counter in onClick runs before the
        // click is tracked.
        findViewById(R.id.activity_aboutus_title).setOnClickListener(view -> onTitleClick(view));
        deviceIdText = findViewById(R.id.activity_aboutus_device_id);
        aboutusTitleText = findViewById(R.id.activity_aboutus_title);

        // Both texts are formatted with Locale.CHINA rather than the device locale, using
        // StringCipher format strings.
        versionText.setText(String.format(Locale.CHINA, StringCipher.encrypt(""),
                AppUtils.getAppVersionName()));
        deviceIdText.setText(String.format(Locale.CHINA, StringCipher.encrypt(""),
                DeviceInfo.getDeviceId(this)));
        // The title text is reset to app_name from resources, whatever the layout held.
        aboutusTitleText.setText(getString(R.string.app_name));
    }

    @Override
    protected void initData() {

    }

    @NonNull
    @Override
    protected ActivityAboutusBinding inflateBinding(@NonNull LayoutInflater inflater) {
        return ActivityAboutusBinding.inflate(inflater);
    }

    /**
     * Returns true on every call.
     */
    public boolean isImmersive() {
        return true;
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        // The activity finishes first, and the click is tracked afterwards with the same view.
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onOpenPageClick(View view) {
        // Opens the about URL built by ContentUrlBuilder through AccountNavigator, then tracks the
        // click.
        AccountNavigator.openPage(this, ContentUrlBuilder.Page.getAboutUrl());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onTitleClick(View view) {
        onClick(view);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onPolicyClick(View view) {
        // Policy and agreement pages are launched by FunctionEntrance, with this activity as the
        // context.
        FunctionEntrance.launchPolicyPage(this);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onAgreementClick(View view) {
        FunctionEntrance.launchAgreementPage(this);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
