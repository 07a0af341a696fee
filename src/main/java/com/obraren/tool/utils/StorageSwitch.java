/*
 * Checks both conditions on every call, so the result turns false at once if storage is unmounted
 * or the permission is withdrawn.
 */
package com.obraren.tool.utils;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;

/**
 * Whether files may be kept on shared external storage: it must be mounted and writable by the app.
 */
public class StorageSwitch {

    public static boolean isEnabled() {
        // Read-only storage reports MEDIA_MOUNTED_READ_ONLY and so fails the first check.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && ContextCompat.checkSelfPermission(Utils.getApp(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
}
