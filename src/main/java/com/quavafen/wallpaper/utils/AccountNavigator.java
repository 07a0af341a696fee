/*
 * Opens a URL with an ACTION_VIEW intent. openPage and navigateToLogin both go through launch;
 * openPage never asks for a new task itself.
 */
package com.quavafen.wallpaper.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 打开账号相关的网页（VIP、登录、关于）
 */
public class AccountNavigator {

    /**
     * @param url     网页地址
     * @param newTask 在新任务中打开（不是从 Activity 打开时总是如此）
     */
    public static void launch(Context context, String url, boolean newTask) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // A Context that is not an Activity gets FLAG_ACTIVITY_NEW_TASK whatever newTask says,
        // because starting an activity from such a context needs it. For example, openPage called
        // with an Application context still adds the flag.
        if (newTask || !(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openPage(Context context, String url) {
        launch(context, url, false);
    }

    public static void navigateToLogin(Context context, String url, boolean newTask) {
        launch(context, url, newTask);
    }
}
