// Stand-in for the ad SDK's EncodeUtils. aDe1 opens what the content server sends; the stand-in's encoding is plain
// Base64 of UTF-8 text (the content-server stand-in encodes the same way). Input that does not decode gives "".
package com.xm.ark.encode;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public final class EncodeUtils {
    private EncodeUtils() {
    }

    public static String aDe1(String encoded) {
        if (encoded == null) {
            return "";
        }
        try {
            return new String(Base64.decode(encoded, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
