package com.obraren.tool.utils;

/**
 * Whether the app has a started activity (set by the lifecycle tracker).
 */
public class ForegroundUtils {
    private static volatile boolean appForeground;

    public static void setAppForeground(boolean foreground) {
        appForeground = foreground;
    }
}
