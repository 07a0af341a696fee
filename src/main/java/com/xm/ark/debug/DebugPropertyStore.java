/*
 * Stores debug settings as key/value pairs in one Properties file on external storage, through a
 * lazily created singleton. Every key is suffixed with the current product id, so several products
 * can keep separate values in the same file. Reads and writes do something only when AdCore is in
 * debug mode and a permission checked with PermissionUtils is granted. Otherwise getProperty
 * returns its default and putProperty does nothing. putProperty first makes sure the directory and
 * file exist, then storeProperty loads the whole file, changes one key and writes everything back.
 */
package com.xm.ark.debug;

import android.os.Environment;

import com.blankj.utilcode.util.PermissionUtils;
import com.quavafen.template.StringCipher;
import com.xm.ark.adcore.core.AdCore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class DebugPropertyStore {
    public interface Constants {
        String FIRST_KEY = StringCipher.encrypt("");
        String SECOND_KEY = StringCipher.encrypt("");
    }

    /**
     * Both paths are fixed in the constructor, from the external storage root and StringCipher
     * suffixes.
     */
    private String directoryPath;
    private String filePath;
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile DebugPropertyStore instance;

    private DebugPropertyStore() {
        directoryPath = Environment.getExternalStorageDirectory().toString() + StringCipher.encrypt("");
        filePath = directoryPath + File.separator + StringCipher.encrypt("");
    }

    public static DebugPropertyStore getInstance() {
        if (instance == null) {
            synchronized (DebugPropertyStore.class) {
                if (instance == null) {
                    instance = new DebugPropertyStore();
                }
            }
        }
        return instance;
    }

    /**
     * Looks up key + product id, so key "k" with product "p1" reads "kp1". A missing or unreadable
     * file falls back to defValue.
     */
    public synchronized String getProperty(String key, String defValue) {
        if (AdCore.isDebug() && PermissionUtils.isGranted(StringCipher.encrypt(""))) {
            Properties properties = new Properties();
            try (InputStream inputStream = new FileInputStream(filePath)) {
                properties.load(inputStream);
                return properties.getProperty(key + AdCore.getProductId(), defValue);
            } catch (Exception e) {
            }
        }
        return defValue;
    }

    public synchronized void putProperty(String key, String value) {
        if (AdCore.isDebug() && PermissionUtils.isGranted(StringCipher.encrypt(""))) {
            File directory = new File(directoryPath);
            if (!directory.exists()) {
                // mkdir creates only the last directory level, not any missing parents.
                directory.mkdir();
            }
            File file = new File(filePath);
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                }
            }
            storeProperty(filePath, key + AdCore.getProductId(), value);
        }
    }

    /**
     * Loading has to finish before the FileOutputStream is opened, because opening it truncates
     * the file and every other entry would be lost. If the load throws, the file is left
     * unchanged.
     */
    private void storeProperty(String filePath, String key, String value) {
        if (!AdCore.isDebug() || !PermissionUtils.isGranted(StringCipher.encrypt(""))) {
            return;
        }
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            Properties properties = new Properties();
            inputStream = new FileInputStream(filePath);
            properties.load(inputStream);
            outputStream = new FileOutputStream(filePath);
            properties.setProperty(key, value);
            // store writes back every loaded property plus the changed one, with a header comment
            // built around the key.
            properties.store(outputStream, StringCipher.encrypt("") + key + StringCipher.encrypt(""));
        } catch (IOException e) {
        } finally {
            // Both streams are closed here whatever happened. Errors while closing are ignored.
            try {
                if (inputStream != null)
                    inputStream.close();
                if (outputStream != null)
                    outputStream.close();
            } catch (Exception e) {
            }
        }
    }
}
