/*
 * Requests runtime permissions through PermissionX and, if no result has arrived 200 ms later,
 * opens this activity as a guide screen over the caller. The static currentActivity weak reference
 * is set from the guide's onCreate until its onDestroy, so the result callback can close the guide
 * once the user answers. An AtomicBoolean shared by the result lambda and the delayed task decides
 * whether the guide is shown at all.
 */
package com.quavafen.wallpaper.permission;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.permissionx.guolindev.PermissionX;
import com.quavafen.template.StringCipher;
import com.obraren.tool.utils.ThreadUtils;
import com.obraren.tool.utils.permission.PermissionGuideActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class PermissionHelperActivity extends PermissionGuideActivity {
    /**
     * This single static slot is shared by all requests, so it refers only to the most recently
     * created guide and is null when none is alive.
     */
    public static WeakReference<Activity> currentActivity;

    public static void requestPermissionWithGuide(FragmentActivity activity,
            String title, PermissionGuideActivity.PermissionCallback callback, List<String> permissions) {
        // A finishing or destroyed activity cannot host the request. The callback gets false, an
        // empty granted list and every requested permission as denied, and nothing is requested.
        if (activity.isFinishing() || activity.isDestroyed()) {
            if (callback != null) {
                callback.onResult(false, new ArrayList<>(), permissions);
            }
            return;
        }

        // Set by the result callback and read by the delayed task, so a result that comes first
        // stops the guide from opening.
        final AtomicBoolean permissionCallbackInvoked = new AtomicBoolean(false);


        PermissionX.init(activity)
                .permissions(permissions)
                .request((allGranted, grantedList, deniedList) -> {
                    permissionCallbackInvoked.set(true);
                    if (currentActivity != null && currentActivity.get() != null) {
                        // Closes the guide screen if one is showing, before the caller's callback
                        // runs.
                        currentActivity.get().finish();
                    }
                    if (callback != null) {
                        callback.onResult(allGranted, grantedList, deniedList);
                    }
                });

        // Show the guide page only if the result has not arrived shortly after requesting
        ThreadUtils.postDelayed(() -> {
            // Example: if the user answers within 200 ms, the flag is already true and nothing
            // launches. Otherwise the guide starts, carrying the title as an extra.
            if (permissionCallbackInvoked.get()) {
                return;
            }
            Intent intent = new Intent(activity, PermissionHelperActivity.class);
            intent.putExtra(StringCipher.encrypt("")
            , title);
            activity.startActivity(intent);
        }, 200L);
    }

    public static void requestPermissions(FragmentActivity activity, String title,
            PermissionGuideActivity.PermissionCallback callback, String... permissions) {
        // The varargs are copied into a new ArrayList before delegating.
        requestPermissionWithGuide(activity, title, callback, new ArrayList<>(Arrays.asList(permissions)));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentActivity = new WeakReference<>(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        currentActivity = null;
    }
}
