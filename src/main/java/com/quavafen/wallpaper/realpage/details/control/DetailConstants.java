/*
 * Shared integer constants for detail page modes, plus a mutable static currentMode that starts at
 * MODE_TWO.
 */
package com.quavafen.wallpaper.realpage.details.control;

/**
 * 壁纸详情页常量定义
 */
public class DetailConstants {

    public static final int MODE_ONE = 1;

    public static final int MODE_TWO = 2;

    public static final int BUFFER_SIZE = 1024;

    /**
     * Not final: any code can change it, and all readers see the same process-wide value.
     */
    public static int currentMode = MODE_TWO;
    public static final int MODE_FOUR = 4;
    public static final int MODE_FIVE = 5;
    public static final int MODE_SIX = 6;
    public static final int MODE_SEVEN = 7;
    public static final int MODE_TEN = 10;
}
