/*
 * Reads the channel from the private shared preferences file that NetSettings names, falling back
 * to NetSettings' default when it is unset. It reads the version name from the package manager.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 渠道与版本信息
 */
public final class ChannelUtils {

    private ChannelUtils() {
    }

    /** The channel from the app's settings. */
    public static String getChannel(Context context) {
        return context.getSharedPreferences(NetSettings.PREFS_NAME, Context.MODE_PRIVATE)
                .getString(NetSettings.KEY_CHANNEL, NetSettings.DEFAULT_CHANNEL);
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup returns an empty version name instead of throwing.
            return "";
        }
    }
}
