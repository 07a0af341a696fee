/*
 * Static readers of device facts. Version, model and brand come straight from Build, the network
 * type from the active network's NetworkInfo, and getGaid always returns an empty string.
 */
package com.obraren.tool.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

/**
 * 手机信息：系统版本、机型、品牌、网络类型
 */
public final class PhoneInfoUtils {

    private PhoneInfoUtils() {
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    /** "wifi", "mobile", another network's type name in lower case, or "none". */
    @SuppressWarnings("deprecation")
    public static String getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated like having no active network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A network that exists but is still connecting also counts as none.
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return "mobile";
        }
        // Other transports are reported by their type name, so ETHERNET becomes ethernet.
        return info.getTypeName().toLowerCase();
    }

    /** The Google advertising id: needs Google Play services, which this build has not, so none. */
    public static String getGaid(Context context) {
        return "";
    }
}
