/*
 * Holds a directory under the external storage root, computed once when Dirs loads and ending in a
 * slash so file names append directly.
 */
package unnamed;

import android.os.Environment;

/**
 * 本地存储路径
 */
public final class StoragePaths {

    private StoragePaths() {
    }

    public static final class Dirs {
        /** Where FileStoreCache keeps one file per key. */
        public static final String CACHE_DIR =
                Environment.getExternalStorageDirectory().getAbsolutePath() + "/.store_cache/";

        private Dirs() {
        }
    }
}
