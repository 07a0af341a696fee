/*
 * Finds the current process name from ActivityManager's running processes, matched by pid. Failing
 * that, it reads /proc/self/cmdline, and an empty string means both ways failed.
 */
package com.obraren.tool.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.blankj.utilcode.util.Utils;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The name of the process this code runs in.
 */
public class ProcessUtils {

    public static String getProcessName() {
        ActivityManager am = (ActivityManager) Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE);
        // The running-process list may be null or leave out this process; both cases fall through
        // to the file.
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        try (FileInputStream in = new FileInputStream("/proc/self/cmdline")) {
            byte[] buffer = new byte[256];
            // A single read of at most 256 bytes, so a longer name is cut there; an empty file
            // gives -1, and the result is then empty.
            int length = in.read(buffer);
            int end = 0;
            // cmdline separates arguments with NUL bytes; stopping at the first one keeps only the
            // process name, and with no NUL every byte read is kept.
            while (end < length && buffer[end] != 0) {
                end++;
            }
            return new String(buffer, 0, end, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }
}
