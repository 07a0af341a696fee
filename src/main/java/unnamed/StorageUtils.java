package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * Provides application storage paths for saving image cache or any files. Depending on storage device state and
 * the {@code WRITE_EXTERNAL_STORAGE} permission, a directory on external storage or the application's cache
 * directory on internal memory is returned.
 */
public final class StorageUtils {

    private static final String INDIVIDUAL_DIR_NAME = "uil-images";

    private static final String EXTERNAL_STORAGE_PERMISSION = "android.permission.WRITE_EXTERNAL_STORAGE";

    private StorageUtils() {
    }


    /**
     * Returns application cache directory. Cache directory will be created on SD card
     * <i>("/Android/data/[app_package_name]/cache")</i> (if card is mounted and app has appropriate permission)
     * or on device's file system depending incoming parameters.
     *
     * @param context      Application context
     * @param preferExternal Whether prefer external location for cache
     * @return Cache {@link File directory}. If {@link android.content.Context#getCacheDir() Context.getCacheDir()}
     * returns null, <i>"/data/data/[app_package_name]/cache/"</i> is used.
     */
    public static File getCacheDirectory(Context context, boolean preferExternal) {
        File appCacheDir = null;
        String externalStorageState = "";
        try {
            externalStorageState = Environment.getExternalStorageState();
        } catch (NullPointerException e) {
        } catch (IncompatibleClassChangeError e) {
        }
        if (preferExternal && Environment.MEDIA_MOUNTED.equals(externalStorageState) && hasExternalStoragePermission(context)) {
            appCacheDir = createExternalCacheDir(context);
        }
        if (appCacheDir == null) {
            appCacheDir = context.getCacheDir();
        }
        if (appCacheDir == null) {
            String cacheDirPath = "/data/data/" + context.getPackageName() + "/cache/";
            Logger.warn("Can't define system cache directory! '%s' will be used.", cacheDirPath);
            appCacheDir = new File(cacheDirPath);
        }
        return appCacheDir;
    }

    /**
     * Returns individual application cache directory for images. Cache directory will be
     * created on SD card <i>("/Android/data/[app_package_name]/cache/uil-images")</i> (if card is mounted and app has
     * appropriate permission) or on internal memory. If the subdirectory can't be created, the cache directory
     * itself is returned.
     *
     * @param context Application context
     * @return Cache {@link File directory}
     */
    public static File getIndividualCacheDirectory(Context context) {
        return getOrCreateSubdirectory(context, INDIVIDUAL_DIR_NAME);
    }

    private static boolean hasExternalStoragePermission(Context context) {
        int perm = context.checkCallingOrSelfPermission(EXTERNAL_STORAGE_PERMISSION);
        return perm == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns application cache directory. Cache directory will be created on SD card
     * <i>("/Android/data/[app_package_name]/cache")</i> (if card is mounted and app has appropriate permission) or on
     * device's file system.
     *
     * @param context Application context
     * @return Cache {@link File directory}.
     */
    public static File getExternalCacheDirectory(Context context) {
        return getCacheDirectory(context, true);
    }

    private static File createExternalCacheDir(Context context) {
        File dataDir = new File(new File(Environment.getExternalStorageDirectory(), "Android"), "data");
        File appCacheDir = new File(new File(dataDir, context.getPackageName()), "cache");
        if (!appCacheDir.exists()) {
            if (!appCacheDir.mkdirs()) {
                Logger.warn("Unable to create external cache directory");
                return null;
            }
            try {
                new File(appCacheDir, ".nomedia").createNewFile();
            } catch (IOException e) {
                Logger.info("Can't create \".nomedia\" file in application external cache directory");
            }
        }
        return appCacheDir;
    }

    /**
     * Returns a directory on external storage, falling back to the application cache directory.<br>
     * 1、存储路径示例:SD\dirName\ : Environment.getExternalStorageDirectory, /sdcard/dirName/
     * 2、依赖 WRITE_EXTERNAL_STORAGE
     *
     * @param context 全局上下文
     * @param dirName 子目录(相对于getExternalStorageDirectory())
     * @param preferExternal Whether prefer external location
     * @return the directory, or {@link Context#getCacheDir()} if it can't be used
     */
    public static File getExternalDirectory(Context context, String dirName, boolean preferExternal) {
        File appCacheDir = null;
        if (preferExternal && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && hasExternalStoragePermission(context)) {
            appCacheDir = new File(Environment.getExternalStorageDirectory(), dirName);
        }
        if (appCacheDir == null || (!appCacheDir.exists() && !appCacheDir.mkdirs())) {
            appCacheDir = context.getCacheDir();
        }
        return appCacheDir;
    }

    /**
     * Returns a directory on external storage, falling back to the application cache directory.<br>
     * 1、存储路径示例:SD\dirName\ : Environment.getExternalStorageDirectory, /sdcard/dirName/
     * 2、依赖 WRITE_EXTERNAL_STORAGE
     *
     * @param context 全局上下文
     * @param dirName 子目录(相对于getExternalStorageDirectory())
     * @return the directory, or {@link Context#getCacheDir()} if it can't be used
     */
    public static File getOwnExternalDirectory(Context context, String dirName) {
        File appCacheDir;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && hasExternalStoragePermission(context)) {
            appCacheDir = new File(Environment.getExternalStorageDirectory(), dirName);
        } else {
            appCacheDir = null;
        }
        if (appCacheDir == null || (!appCacheDir.exists() && !appCacheDir.mkdirs())) {
            appCacheDir = context.getCacheDir();
        }
        return appCacheDir;
    }

    /**
     * Returns a subdirectory of the application cache directory.<br>
     * 1、存储路径示例:SD\Android\data\packageName\cache\dirName\ : <i>("/Android/data/[app_package_name]/cache/[dirName]")</i>
     * 2、依赖 WRITE_EXTERNAL_STORAGE
     *
     * @param context 全局上下文
     * @param dirName 子目录
     * @return the subdirectory, or the cache directory itself if the subdirectory can't be created
     */
    public static File getOrCreateSubdirectory(Context context, String dirName) {
        File cacheDir = getExternalCacheDirectory(context);
        File appCacheDir = new File(cacheDir, dirName);
        if (!appCacheDir.exists()) {
            if (!appCacheDir.mkdir()) {
                appCacheDir = cacheDir;
            }
        }
        return appCacheDir;
    }
}
