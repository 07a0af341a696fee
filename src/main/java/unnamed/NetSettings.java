/*
 * Reads network settings from a private preferences file opened through NetworkCore's context, so
 * NetworkCore must hold a context before any call. Missing values fall back to the constants here,
 * and setHostUrl rewrites all four host keys at once.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.obraren.tool.network.core.NetworkCore;

/**
 * 网络相关设置：接口域名、网络模式、产品号、渠道等，保存在应用的 SharedPreferences 中。
 * 运行和测试时把域名指向本机的内容服务
 */
public final class NetSettings {

    public static final String PREFS_NAME = "net_settings";
    public static final String KEY_HOST_URL = "host_url";
    public static final String KEY_MODE_ZERO_HOST_URL = "mode_zero_host_url";
    public static final String KEY_ALT_HOST_URL = "alt_host_url";
    public static final String KEY_MODE_ZERO_ALT_HOST_URL = "mode_zero_alt_host_url";
    public static final String KEY_NET_MODE = "net_mode";
    public static final String KEY_PRODUCT_ID = "product_id";
    public static final String KEY_CHANNEL = "channel";
    public static final String KEY_OAID = "oaid";
    public static final String KEY_EXTRA_PARAMS = "extra_params";

    public static final String DEFAULT_HOST_URL = "http://127.0.0.1:8080";
    public static final String DEFAULT_PRODUCT_ID = "18503";
    public static final String DEFAULT_CHANNEL = "official";
    public static final int NET_MODE_RELEASE = 1;

    private NetSettings() {
    }

    /**
     * Fetched on each call; Android caches SharedPreferences per file name, so repeated lookups
     * share one instance.
     */
    private static SharedPreferences prefs() {
        return NetworkCore.getInstance().getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns defaultValue when the key was never stored.
     */
    public static String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public static int getNetMode() {
        // Falls back to NET_MODE_RELEASE when no mode has been saved.
        return prefs().getInt(KEY_NET_MODE, NET_MODE_RELEASE);
    }

    public static String getHostUrl() {
        return getString(KEY_HOST_URL, DEFAULT_HOST_URL);
    }

    /** Points every host (release, mode-zero and alternative) at url. */
    public static void setHostUrl(String url) {
        // One apply() carries all four puts, so the four hosts change together in memory.
        prefs().edit().putString(KEY_HOST_URL, url).putString(KEY_MODE_ZERO_HOST_URL, url)
                .putString(KEY_ALT_HOST_URL, url).putString(KEY_MODE_ZERO_ALT_HOST_URL, url).apply();
    }
}
