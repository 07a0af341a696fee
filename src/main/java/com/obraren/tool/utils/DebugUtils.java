/*
 * The flag is volatile, so a value written on one thread is seen at once by others.
 */
package com.obraren.tool.utils;

/**
 * Holds whether the app runs as a debug build; SdkConfig.Builder.build() sets it.
 */
public final class DebugUtils {

    private static volatile boolean debug;

    private DebugUtils() {
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }
}
