/*
 * Maps a wallpaper type number to a name string: 1 gives "gif", 10 gives "video", and every other
 * value, 0 and negatives included, gives "picture".
 */
package com.quavafen.wallpaper.utils;

/**
 * 壁纸类型 -> 统计用的类型名（1 GIF, 10 视频, 其他为图片）
 */
public class TypeMapper {

    private static final String GIF = "gif";
    private static final String VIDEO = "video";
    private static final String PICTURE = "picture";

    public static String map(int type) {
        switch (type) {
            case 1:
                return GIF;
            case 10:
                return VIDEO;
            default:
                return PICTURE;
        }
    }
}
