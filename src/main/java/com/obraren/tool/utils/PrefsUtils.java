/*
 * Wraps one private SharedPreferences file opened on the context from Utils.getApp(). Writes are
 * saved in the background, but reads see the new value at once. Every typed read checks the stored
 * object's type instead of trusting the key.
 */
package com.obraren.tool.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * The app's key-value settings, kept in one SharedPreferences file. A typed getter reads a value
 * of another type under its key as the default.
 */
public class PrefsUtils {
    private static final String PREFS_NAME = "app_prefs";

    private static SharedPreferences prefs() {
        // Fetched on every call; the platform caches the instance per file name, so the file is
        // not reloaded each time.
        return Utils.getApp().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defaultValue) {
        Object value = prefs().getAll().get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int defaultValue) {
        // getAll avoids the ClassCastException a typed getter throws on a mismatch: a key holding
        // "5" as text makes this return defaultValue, not 5.
        Object value = prefs().getAll().get(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        Object value = prefs().getAll().get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }
}
