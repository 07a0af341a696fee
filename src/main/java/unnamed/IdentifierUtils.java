/*
 * Provides two identifiers: the primary one comes from DeviceUtils, and the secondary one is a
 * random value made on the first request and saved in private preferences, so later calls return
 * the same value.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.obraren.tool.utils.DeviceUtils;

import java.util.UUID;

/**
 * 设备标识：主标识为系统的 ANDROID_ID，副标识为首次使用时生成并保存的随机 ID
 */
public final class IdentifierUtils {

    private static final String PREFS_NAME = "device_identifiers";
    private static final String KEY_SECONDARY_ID = "secondary_id";

    private IdentifierUtils() {
    }

    public static String getPrimaryId(Context context) {
        return DeviceUtils.getDeviceId(context);
    }

    public static String getSecondaryId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // An empty string here means no secondary identifier has been saved yet.
        String id = prefs.getString(KEY_SECONDARY_ID, "");
        if (id.isEmpty()) {
            // Dropping the hyphens leaves 32 hexadecimal characters.
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_SECONDARY_ID, id).apply();
        }
        return id;
    }
}
