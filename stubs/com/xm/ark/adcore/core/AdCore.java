// Stand-in for the ad/statistics SDK's entry point (com.xm.ark AdCore): holds the application, the params and the
// access token the app hands it. No ad network behind it.
package com.xm.ark.adcore.core;

import android.app.Application;
import android.content.Context;

import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.toast.ToastUtils;

public final class AdCore {

    private static Application application;
    private static AdCoreParams params;
    private static String accessToken;

    private AdCore() {
    }

    public static void init(Application app, AdCoreParams adCoreParams) {
        application = app;
        params = adCoreParams;
    }

    public static boolean isInitialized() {
        return application != null && params != null;
    }

    public static Application getApplication() {
        if (application != null) {
            return application;
        }
        try { // not initialised: the running process's application
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public static Context getContext() {
        return getApplication();
    }

    public static AdCoreParams getParams() {
        return params;
    }

    public static boolean isDebug() {
        return params != null && params.isDebug();
    }

    public static String getProductId() {
        return params != null && params.getProductId() != null ? params.getProductId() : "";
    }

    public static void setAccessToken(String token) {
        accessToken = token;
    }

    public static String getAccessToken() {
        return accessToken;
    }

    /** The SDK's reward notice: here a toast telling the reward won. */
    public static void showGeneralWinningDialog(GeneralWinningDialogBean bean, SceneAdRequest request) {
        ToastUtils.showSingleToast(getContext(), "+" + bean.getReward());
    }
}
