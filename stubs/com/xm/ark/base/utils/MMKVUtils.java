// Stand-in for the ad SDK's MMKVUtils: opens an MMKV store by id (the MMKV stand-in, file-backed).
package com.xm.ark.base.utils;

import com.tencent.mmkv.MMKV;

public final class MMKVUtils {
    private MMKVUtils() {
    }

    public static MMKV mmkvWithID(String id) {
        return MMKV.mmkvWithID(id);
    }
}
