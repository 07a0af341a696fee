package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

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
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getSecondaryId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_SECONDARY_ID, "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_SECONDARY_ID, id).apply();
        }
        return id;
    }
}
