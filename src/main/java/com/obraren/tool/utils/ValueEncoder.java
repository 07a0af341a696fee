/*
 * Both encode methods AES-encrypt a string's UTF-8 bytes with a key made from the MD5 of the key
 * text. They return the cipher bytes as one-line Base64. A null value, or any failure, yields an
 * empty string instead of an exception.
 */
package com.obraren.tool.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 参数加密：AES（密钥取 key 的 MD5），结果为 Base64 文本
 */
public final class ValueEncoder {

    private static final String DEFAULT_TRANSFORMATION = "AES/ECB/PKCS5Padding";
    private static final ValueEncoder INSTANCE = new ValueEncoder();

    public static ValueEncoder getInstance() {
        return INSTANCE;
    }

    public String encode(String value, String key) {
        return encodeWithOptions(value, key, DEFAULT_TRANSFORMATION, "");
    }

    /**
     * @param transformation the cipher's transformation (AES/ECB/PKCS5Padding when empty)
     * @param iv             the initial vector for a mode that takes one (its MD5 is used)
     */
    public String encodeWithOptions(String value, String key, String transformation, String iv) {
        if (value == null) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance(TextUtils.isEmpty(transformation) ? DEFAULT_TRANSFORMATION : transformation);
            // MD5 always gives 16 bytes, so any key text, however long, makes an AES-128 key.
            SecretKeySpec secret = new SecretKeySpec(md5(key), "AES");
            // ECB takes no IV; any other mode gets one from the MD5 of iv, which is 16 bytes, the
            // size an AES block needs.
            if (cipher.getAlgorithm().contains("/ECB/")) {
                cipher.init(Cipher.ENCRYPT_MODE, secret);
            } else {
                cipher.init(Cipher.ENCRYPT_MODE, secret, new IvParameterSpec(md5(iv)));
            }
            byte[] encrypted = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
            // PKCS5 padding rounds the output up to whole 16-byte blocks: the three bytes of abc
            // encrypt to 16 bytes, which NO_WRAP Base64 writes as 24 characters without a line
            // break.
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static byte[] md5(String text) throws Exception {
        // A null text is hashed as if it were empty instead of failing.
        return MessageDigest.getInstance("MD5").digest((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
    }
}
