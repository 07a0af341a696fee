/*
 * Tests two size-bounded bitmap caches and a file lookup helper. BitmapLruCache evicts the least
 * recently read entry; BitmapMemoryCache evicts the oldest inserted one, however often it was
 * read. Both count bitmap bytes against the limit given to their constructor and refuse a bitmap
 * larger than that limit. Eviction is checked through assertEvicted, because evicted bitmaps stay
 * reachable through weak references until collected. FileCacheUtils is driven by a DiskCache
 * lambda that maps keys to files in a temporary directory.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class BitmapCacheTest {

    /**
     * 10 × 10 pixels × 4 bytes = 400 bytes, so a limit of 3 * ONE holds exactly three bitmaps.
     */
    private static final int ONE = 10 * 10 * 4; // a 10x10 ARGB_8888 bitmap

    private static void putNew(SizeLimitedBitmapCache cache, String... keys) {
        for (String key : keys) {
            assertTrue(cache.put(key, Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
        }
    }

    /** The evicted bitmap is held only weakly: once collected, its key answers null. */
    private static void assertEvicted(SizeLimitedBitmapCache cache, String key) throws InterruptedException {
        // Up to 50 rounds of GC with a 10 ms pause each, about half a second, before the final
        // assert.
        for (int i = 0; i < 50 && cache.get(key) != null; i++) {
            System.gc();
            Thread.sleep(10);
        }
        assertNull(cache.get(key));
    }

    @Test
    public void lruCacheEvictsTheLeastUsedBitmap() throws Exception {
        BitmapLruCache cache = new BitmapLruCache(3 * ONE);
        putNew(cache, "a", "b", "c");
        cache.get("a");
        cache.get("c");
        cache.get("c");
        // After the reads, b is the least recently used (a read once, c twice), so adding d's 400
        // bytes pushes b out.
        putNew(cache, "d");
        assertEvicted(cache, "b");
        assertNotNull(cache.get("a"));
        assertNotNull(cache.get("c"));
        assertNotNull(cache.get("d"));
    }

    @Test
    public void memoryCacheEvictsTheOldestBitmapHoweverUsed() throws Exception {
        BitmapMemoryCache cache = new BitmapMemoryCache(3 * ONE);
        putNew(cache, "a", "b", "c");
        cache.get("a");
        // a was read after insertion, yet it was inserted first, so it is the one evicted.
        putNew(cache, "d");
        assertEvicted(cache, "a");
        assertNotNull(cache.get("b"));
        // a removed bitmap frees its room: e fits without evicting c
        assertNotNull(cache.remove("b"));
        // Removing b freed 400 bytes, so the cache holds c, d and e within 3 * ONE.
        putNew(cache, "e");
        assertNotNull(cache.get("c"));
        assertNull(cache.get("b"));
    }

    @Test
    public void bitmapLargerThanTheLimitIsNotCached() {
        // A 399-byte limit is one byte short of a 400-byte bitmap, so put returns false and
        // nothing is stored.
        BitmapMemoryCache cache = new BitmapMemoryCache(ONE - 1);
        assertFalse(cache.put("big", Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
        assertNull(cache.get("big"));
    }

    @Test
    public void fileCacheUtilsFindsAndDeletesCachedFiles() throws Exception {
        File dir = Files.createTempDirectory("disk").toFile();
        DiskCache diskCache = key -> new File(dir, key);
        assertTrue(new File(dir, "img1").createNewFile());
        // getFile returns the file only when it exists on disk; delete then succeeds once and
        // returns false on the second try.
        assertEquals(new File(dir, "img1"), FileCacheUtils.getFile("img1", diskCache));
        assertNull(FileCacheUtils.getFile("img2", diskCache));
        assertTrue(FileCacheUtils.delete("img1", diskCache));
        assertFalse(FileCacheUtils.delete("img1", diskCache));
        assertFalse(new File(dir, "img1").exists());
    }
}
