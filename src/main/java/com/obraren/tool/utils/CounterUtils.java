/*
 * Reads go through PrefsUtils.getInt, so a key stored as another type, such as a String, returns
 * defaultValue.
 */
package com.obraren.tool.utils;

/**
 * Counters the app keeps in its settings.
 */
public class CounterUtils {

    public static int getInt(String key, int defaultValue) {
        return PrefsUtils.getInt(key, defaultValue);
    }
}
