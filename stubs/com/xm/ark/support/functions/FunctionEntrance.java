// Stand-in for the ad SDK's FunctionEntrance: opens the SDK's own pages (settings, feedback, privacy policy, user
// agreement). Each is a plain SdkPageActivity naming the page.
package com.xm.ark.support.functions;

import android.content.Context;

import com.xm.ark.support.functions.setting.SettingBean;

public final class FunctionEntrance {
    private FunctionEntrance() {
    }

    public static void launchSettingActivity(Context context, SettingBean bean) {
        SdkPageActivity.start(context, SdkPageActivity.PAGE_SETTING);
    }

    public static void launchUserFeedBackActivity(Context context) {
        SdkPageActivity.start(context, SdkPageActivity.PAGE_FEEDBACK);
    }

    public static void launchPolicyPage(Context context) {
        SdkPageActivity.start(context, SdkPageActivity.PAGE_POLICY);
    }

    public static void launchAgreementPage(Context context) {
        SdkPageActivity.start(context, SdkPageActivity.PAGE_AGREEMENT);
    }
}
