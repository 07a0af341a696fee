/*
 * encrypt, decrypt and decode all return their argument as given, null included, so every caller
 * gets back exactly the literal it passed.
 */
package com.quavafen.template;

/**
 * Where the code's own strings were hidden. Each call hands its argument back unchanged: the
 * strings stay as the first commit gives them, and nothing here decodes.
 */
public final class StringCipher {
    private StringCipher() {
    }

    public static String encrypt(String value) {
        return value;
    }

    public static String decrypt(String value) {
        return value;
    }

    public static String decode(String value) {
        return value;
    }
}
