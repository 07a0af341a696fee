/*
 * One volatile debug flag is read by both isDebug and isHostSwitchEnabled, so setDebug turns host
 * switching on and off along with debug mode. getDeviceId reads the system's Android ID.
 */
package com.obraren.tool.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * Device facts and the app-wide debug switch that SdkConfig.Builder.build() sets.
 */
public final class DeviceUtils {

    private static volatile boolean debug;

    private DeviceUtils() {
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static boolean isDebug() {
        return debug;
    }

    /**
     * Switching the server host (to a test host or a host read from storage) is a debug-build
     * feature only.
     */
    public static boolean isHostSwitchEnabled() {
        // Reads the same field as isDebug, so it is true exactly when the last setDebug call
        // passed true.
        return debug;
    }

    /**
     * The device's Android ID, or "" when the system has none.
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
