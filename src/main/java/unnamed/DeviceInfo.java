/*
 * Returns the system identifier from IdentifierUtils, and falls back to the saved random
 * identifier when that one is null or empty.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

/**
 * 设备号：有系统标识时用它，否则用保存的随机标识
 */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    public static String getDeviceId(Context context) {
        String id = IdentifierUtils.getPrimaryId(context);
        return TextUtils.isEmpty(id) ? IdentifierUtils.getSecondaryId(context) : id;
    }
}
