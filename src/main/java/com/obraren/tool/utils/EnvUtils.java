/*
 * Builds one JSON text with three booleans about the run environment, such as
 * {"debuggable":false,"adb":true,"emulator":false}. Each value is read fresh on every call.
 */
package com.obraren.tool.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.provider.Settings;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 运行环境信息：是否可调试、是否开了 USB 调试、是否模拟器
 */
public final class EnvUtils {

    private EnvUtils() {
    }

    public static String getEnvInfo(Context context) {
        JSONObject env = new JSONObject();
        try {
            // True only when the app's own manifest marks it debuggable, read from the
            // FLAG_DEBUGGABLE bit of its flags.
            env.put("debuggable", (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
            // A missing ADB_ENABLED setting counts as 0, so the value is then false.
            env.put("adb", Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) == 1);
            // Matches by substring only: a fingerprint starting with generic or containing
            // robolectric, or hardware naming goldfish or ranchu, counts as an emulator.
            env.put("emulator", Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("robolectric")
                    || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return env.toString();
    }
}
