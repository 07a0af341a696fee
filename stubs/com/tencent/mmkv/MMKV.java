// Stand-in for Tencent MMKV (served, but its native code can't load here): a file-backed key-value store,
// one properties file per store id under the app's files dir ("mmkv/<id>"), written on each encode.
package com.tencent.mmkv;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class MMKV {
    private static final Map<String, MMKV> STORES = new HashMap<>();

    private final File file;
    private final Properties values = new Properties();

    private MMKV(File file) {
        this.file = file;
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("cannot read " + file, e);
            }
        }
    }

    /** Makes the stores' folder under the app's files dir and answers its path. */
    public static String initialize(android.content.Context context) {
        File dir = new File(context.getFilesDir(), "mmkv");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * Unlike Tencent's MMKV, which throws IllegalStateException when initialize has not been
     * called first, this stub works without it and places its files under the files dir of
     * Utils.getApp().
     */
    public static synchronized MMKV mmkvWithID(String mmapID) {
        MMKV store = STORES.get(mmapID);
        if (store == null) {
            File dir = new File(Utils.getApp().getFilesDir(), "mmkv");
            store = new MMKV(new File(dir, mmapID.isEmpty() ? "_" : mmapID));
            STORES.put(mmapID, store);
        }
        return store;
    }

    public synchronized boolean encode(String key, int value) {
        return put(key, String.valueOf(value));
    }

    public synchronized boolean encode(String key, long value) {
        return put(key, String.valueOf(value));
    }

    public synchronized int getInt(String key, int defValue) {
        String value = values.getProperty(key);
        return value == null ? defValue : (int) Long.parseLong(value);
    }

    public synchronized long decodeLong(String key) {
        String value = values.getProperty(key);
        return value == null ? 0L : Long.parseLong(value);
    }

    private boolean put(String key, String value) {
        values.setProperty(key, value);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            values.store(out, null);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
