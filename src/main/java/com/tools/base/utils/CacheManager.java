/*
 * Sums the bytes of every file under the internal and external cache directories by walking them
 * recursively. It then formats the total with one decimal place in the largest fitting unit,
 * stepping by 1024.
 */
package com.tools.base.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Size of the app's cache directories.
 */
public class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    /** Total size of the internal and external cache dirs, e.g. "1.5MB". */
    public String getCacheSize(Context context) {
        // getExternalCacheDir may return null when external storage is unavailable, and sizeOf
        // counts a null or missing directory as 0.
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        return format(size);
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null when the directory cannot be read, and such a directory then adds
        // 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static String format(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        if (bytes < 1024 * 1024) {
            // For example, 1536 bytes gives 1536 / 1024.0 = 1.5, shown as "1.5KB". Locale.US keeps
            // the decimal separator a dot on every device.
            return String.format(Locale.US, "%.1fKB", bytes / 1024.0);
        }
        if (bytes < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.1fMB", bytes / (1024.0 * 1024));
        }
        return String.format(Locale.US, "%.1fGB", bytes / (1024.0 * 1024 * 1024));
    }
}
