/*
 * Keeps a few string values in files so they survive restarts, with static in-memory copies that
 * spare repeated reads, all gated by a StorageSwitch flag read once at class load. Four keyed
 * values (B, A, host URL, alternate host URL) each live in their own file under
 * StoragePaths.Dirs.CACHE_DIR, while value C shares one external-storage file with the device id
 * written by clear. Every file holds lines of the form product id + separator + value. Writers
 * drop any line starting with the current product id and append a fresh one, and readers return
 * the value from the last matching line. Setters write the file and then the static copy, getters
 * read the file only when the copy is empty, and loadAll fills every copy at once.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.quavafen.template.StringCipher;
import com.obraren.tool.router.RouterProviders;
import com.obraren.tool.utils.DeviceUtils;
import com.obraren.tool.utils.StorageSwitch;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class FileStoreCache {
    /**
     * In-memory copies of the stored values; an empty copy makes the matching getter go back to
     * disk.
     */
    private static String cachedValueC;
    private static String cachedValueB;
    private static String cachedValueA;
    private static String cachedHostUrl;
    private static String cachedAltHostUrl;
    /**
     * Each key is appended to CACHE_DIR to form that value's file path.
     */
    private final static String keyB = StringCipher.decode("");
    private final static String keyA = StringCipher.decode("");
    private final static String keyAltHostUrl = StringCipher.decode("");
    private final static String keyHostUrl = StringCipher.decode("");
    /**
     * Joins product id and value when writing, and is handed to String.split when reading, so it
     * is treated as a regular expression there.
     */
    private final static String separator = StringCipher.decode("");
    /**
     * Resolved once at class initialisation; value C and the device id written by clear both live
     * in this file.
     */
    private final static String storageFile =
            Environment.getExternalStorageDirectory().toString() + StringCipher.decode("");
    /**
     * Read only once at class load, so later changes to the switch are not seen; when false,
     * setters do nothing and getters return "".
     */
    private static boolean enabled = StorageSwitch.isEnabled();

    /**
     * The static copy is updated even when store skips the write because the value is empty or
     * context is null.
     */
    public static void setValueB(Context context, String value) {
        if (!enabled) return;

        store(context, keyB, value);
        cachedValueB = value;
    }

    /**
     * Reads the shared external file using the product id as the line prefix; an empty result
     * leaves the copy empty, so the next call reads again.
     */
    public static String getValueC() {
        if (!enabled) return "";

        if (TextUtils.isEmpty(cachedValueC)) {
            cachedValueC = readPrefixedValue(RouterProviders.getInstance().getMmService().getPrdId());
        }
        return cachedValueC;
    }

    public static void setValueA(Context context, String value) {
        if (!enabled) return;

        store(context, keyA, value);
        cachedValueA = value;
    }

    /**
     * Only makes sure the directory exists; store ignores the returned File, and writeValue
     * creates the file itself.
     */
    private static File resolveFile(String path, String fileName) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(path, fileName);
    }

    /**
     * A missing file gives "" without creating anything; an existing one is searched for the
     * current product id's line.
     */
    private static String readCachedValue(String key) {
        final File file = new File(StoragePaths.Dirs.CACHE_DIR + key);
        if (file.exists()) {
            return readValue(file, RouterProviders.getInstance().getMmService().getPrdId());
        }
        return "";
    }

    public static void setAltHostUrl(Context context, String value) {
        if (!enabled) return;

        store(context, keyAltHostUrl, value);
        cachedAltHostUrl = value;
    }

    public static String getHostUrl() {
        if (!enabled) return "";

        if (TextUtils.isEmpty(cachedHostUrl)) {
            cachedHostUrl = readCachedValue(keyHostUrl);
        }
        return cachedHostUrl;
    }

    /**
     * Rewrites the file so it holds every other product's lines plus exactly one line for the
     * current product; for example, lines p1<sep>x and p2<sep>y with product p2 and value z become
     * p1<sep>x, p2<sep>z. An empty value is never written, so this cannot clear a stored value.
     */
    private static void writeValue(File file, String value) {
        if (!enabled) return;

        if (TextUtils.isEmpty(value)) {
            return;
        }

        // A failed createNewFile is ignored; the reader below then fails and only prints a stack
        // trace.
        if (!file.exists()){
            file.getParentFile().mkdirs();
            try {
                file.createNewFile();
            } catch (IOException e) {
            }
        }

        // 读取原文
        String content = "";
        // The whole file is read into memory before the truncating writer opens it, which is why
        // the kept lines survive the rewrite.
        try (BufferedReader bufferedReader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                if (!line.startsWith(RouterProviders.getInstance().getMmService().getPrdId())) {
                    content += line + "\n";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 重新写入
        try (BufferedWriter writer = new BufferedWriter(new FileWriter(file, false))) {
            writer.write(content);
            content = RouterProviders.getInstance().getMmService().getPrdId() + separator + value;
            // The new line is written without a trailing newline; the next rewrite still reads it
            // as a separate line.
            writer.write(content);
            writer.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same replace-this-product's-line logic as writeValue, aimed at the shared external file that
     * getValueC reads.
     */
    public static void writeStorageLine(String value) {
        if (!enabled) return;

        if (TextUtils.isEmpty(value)) {
            return;
        }

        File file = new File(storageFile);
        if (!file.exists()){
            file.getParentFile().mkdirs();
            try {
                file.createNewFile();
            } catch (IOException e) {
            }
        }

        // 读取原文
        String content = "";
        try (BufferedReader bufferedReader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                if (!line.startsWith(RouterProviders.getInstance().getMmService().getPrdId())) {
                    content += line + "\n";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 重新写入
        try (BufferedWriter writer = new BufferedWriter(new FileWriter(file, false))) {
            writer.write(content);
            content = RouterProviders.getInstance().getMmService().getPrdId() + separator + value;
            writer.write(content);
            writer.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes only key B's file, so A, host URL and alternate host URL stay on disk and in memory.
     * It then stores the device id as this product's line in the shared file, so the next
     * getValueC returns it, unless the switch is off or the id is empty.
     */
    public static void clear(Context context) {
        final File keyBFile = new File(StoragePaths.Dirs.CACHE_DIR + keyB);
        if (keyBFile.exists()) {
            keyBFile.delete();
        }

        writeStorageLine(DeviceUtils.getDeviceId(context));

        cachedValueC = "";
        cachedValueB = "";
        cachedValueA = "";
    }

    /**
     * Parsing matches readPrefixedValue: any line starting with the prefix counts, and later
     * matches overwrite earlier ones.
     */
    private static String readValue(File file, String prefix) {
        String value = "";
        if (!file.exists()){
            file.getParentFile().mkdirs();
            try {
                file.createNewFile();
            } catch (IOException e) {
            }
        }

        try (BufferedReader bufferedReader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                if (line.startsWith(prefix)) {
                    // Only the piece between the first and second separator is kept, so a value
                    // containing the separator comes back cut short.
                    String[] result = line.split(separator);
                    if (result.length >= 2) {
                        value = result[1];
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }

    /**
     * As with the other setters, the static copy is set even if nothing was written.
     */
    public static void setHostUrl(Context context, String value) {
        if (!enabled) return;

        store(context, keyHostUrl, value);
        cachedHostUrl = value;
    }

    public static String getValueB() {
        if (!enabled) return "";

        if (TextUtils.isEmpty(cachedValueB)) {
            cachedValueB = readCachedValue(keyB);
        }
        return cachedValueB;
    }

    public static String getValueA() {
        if (!enabled) return "";

        if (TextUtils.isEmpty(cachedValueA)) {
            cachedValueA = readCachedValue(keyA);
        }
        return cachedValueA;
    }

    /**
     * Empty values and a null context are dropped here; context is not otherwise used.
     */
    private static void store(Context context, String name, String value) {
        if (TextUtils.isEmpty(value) || context == null) {
            return;
        }

        final String path = StoragePaths.Dirs.CACHE_DIR;
        final File file = new File(path + name);
        if (!file.exists()) {
            resolveFile(path, name);
        }
        writeValue(file, value);
    }

    /**
     * Returns "" when no line matches or the file cannot be read; a missing file is created empty
     * first.
     */
    private static String readPrefixedValue(String prefix) {
        File file = new File(storageFile);
        String value = "";
        if (!file.exists()){
            file.getParentFile().mkdirs();
            try {
                file.createNewFile();
            } catch (IOException e) {
            }
        }

        try (BufferedReader bufferedReader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                if (line.startsWith(prefix)) {
                    String[] result = line.split(separator);
                    if (result.length >= 2) {
                        value = result[1];
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }

    /**
     * Loads every value from disk at once, replacing whatever the static copies held, including
     * values a setter failed to write.
     */
    public static void loadAll() {
        if (!enabled) return;

        // 初始化加载
        cachedValueB = readCachedValue(keyB);
        cachedValueA = readCachedValue(keyA);
        cachedAltHostUrl = readCachedValue(keyAltHostUrl);
        cachedHostUrl = readCachedValue(keyHostUrl);

        cachedValueC = readPrefixedValue(RouterProviders.getInstance().getMmService().getPrdId());
    }

    public static String getAltHostUrl() {
        if (!enabled) return "";

        // Unlike the other getters this checks for null, not empty, so an empty read is cached and
        // the file is not read again until setAltHostUrl or loadAll runs.
        if (cachedAltHostUrl == null) {
            cachedAltHostUrl = readCachedValue(keyAltHostUrl);
        }
        return cachedAltHostUrl;
    }
}
