/*
 * Hashes the UTF-8 bytes of factor with SHA-256 and writes the 32-byte digest as 64 lower-case hex
 * characters.
 */
package com.obraren.tool.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 请求签名：SHA-256 摘要的十六进制小写串
 */
public final class SignUtils {

    private SignUtils() {
    }

    public static String sign(String factor) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(factor.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x prints a byte as unsigned with a leading zero: -1 becomes ff and 10 becomes
                // 0a.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
