/*
 * Keeps app-wide settings in static fields, some only in memory and some written through to
 * storage by PrefsUtils under keys that StringCipher.encrypt builds when the class loads. Enabled,
 * initialized, debug mode and channel code live only in memory and start over with each process.
 * The user id and shared flag are stored on set and read back lazily, while the first-launch and
 * keyed debug values are read from storage on every call. The install id is stored once and
 * reused, while the session id is made once per load of the class.
 */
package unnamed;

import android.text.TextUtils;

import java.util.UUID;

import com.quavafen.template.StringCipher;
import com.obraren.tool.utils.PrefsUtils;

public class AppPrefs {
    private static final String KEY_FIRST_LAUNCH = StringCipher.encrypt("");
    private static boolean sharedFlag = false;
    private static String KEY_USER_ID = StringCipher.encrypt("");
    private static String KEY_SHARED_FLAG = StringCipher.encrypt("");
    private static String KEY_DEBUG_MODE = StringCipher.encrypt("");
    private static boolean enabled = true;
    private static boolean initialized = false;
    private static boolean debugMode = false;
    private static String userId = null;
    /**
     * Stays true until getUserId's first read from storage; after that the stored value is not
     * read again, even if it came back empty, so only setUserId can change the result.
     */
    private static boolean userIdPending = true;
    private static String channelCode = null;
private static int cachedIndex = -1;

    public static String getChannelCode() {
        return channelCode;
    }

    public static void setFirstLaunch(boolean isFirst) {
        PrefsUtils.putBoolean(KEY_FIRST_LAUNCH, isFirst);
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void setEnabled(boolean enable) {
        enabled = enable;
        // Any call, with true or false, marks the settings as initialized, and nothing here sets
        // that flag back to false.
        initialized = true;
    }

    public static String getUserId() {
        if (!TextUtils.isEmpty(userId)) {
            return userId;
        }
        if (userIdPending) {
            userId = PrefsUtils.getString(KEY_USER_ID, "");
            userIdPending = false;
        }
        return userId;
    }

    public static void setChannelCode(String code) {
        channelCode = code;
    }

    /**
     * Read from storage on every call, apart from the in-memory debugMode that setDebugMode and
     * isDebugMode use.
     */
    public static boolean isDebugKeyed() {
        return PrefsUtils.getBoolean(KEY_DEBUG_MODE, false);
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isFirstLaunchKeyed() {
        return PrefsUtils.getBoolean(KEY_FIRST_LAUNCH, false);
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void setSharedFlag(boolean shared) {
        sharedFlag = shared;
        PrefsUtils.putBoolean(KEY_SHARED_FLAG, shared);
    }

    public static boolean isSharedFlag() {
        // Only a true value is cached, so while the flag is false each call reads storage again;
        // once true it stays true in memory until setSharedFlag(false).
        if (!sharedFlag) {
            sharedFlag = PrefsUtils.getBoolean(KEY_SHARED_FLAG, false);
        }
        return sharedFlag;
    }

    public static void setUserId(String id) {
        userId = id;
        PrefsUtils.putString(KEY_USER_ID, id);
    }

    public static void setDebugKeyed(boolean isDebug) {
        PrefsUtils.putBoolean(KEY_DEBUG_MODE, isDebug);
    }

    private static final String KEY_INSTALL_ID = "app_install_id";
    private static final String SESSION_ID = UUID.randomUUID().toString();

    /** An id made on first use and kept in the settings for the life of the install. */
    public static String getInstallId() {
        String installId = PrefsUtils.getString(KEY_INSTALL_ID, "");
        if (TextUtils.isEmpty(installId)) {
            installId = UUID.randomUUID().toString();
            PrefsUtils.putString(KEY_INSTALL_ID, installId);
        }
        return installId;
    }

    /** An id new for each start of the app's process. */
    public static String getSessionId() {
        return SESSION_ID;
    }
}
