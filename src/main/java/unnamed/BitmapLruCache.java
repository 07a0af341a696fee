/*
 * Bitmap cache that evicts by fewest hits rather than by age. It adds a per-bitmap hit counter on
 * top of the size-limited parent, which holds values through weak references. put starts a
 * bitmap's count at zero, get raises it, and removeOldest returns and forgets the bitmap with the
 * lowest count. Counts are keyed by the Bitmap object, not by the string key.
 */
package unnamed;

import android.graphics.Bitmap;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class BitmapLruCache extends SizeLimitedBitmapCache {
    /**
     * Synchronized for single calls only; iterating must lock the map itself, as removeOldest
     * does.
     */
    private final Map<Bitmap, Integer> hitCounts = Collections.synchronizedMap(new HashMap<Bitmap, Integer>());

    public BitmapLruCache(int maxSize) {
        super(maxSize);
    }

    @Override
    protected Reference<Bitmap> createReference(Bitmap value) {
        return new WeakReference<Bitmap>(value);
    }

    @Override
    public void clear() {
        hitCounts.clear();
        super.clear();
    }

    @Override
    public Bitmap get(String key) {
        Bitmap bitmap = super.get(key);
        if (bitmap != null) {
            // Only bitmaps already counted by put are raised; a hit on an untracked bitmap is not
            // added.
            Integer hits = hitCounts.get(bitmap);
            if (hits != null) {
                hitCounts.put(bitmap, hits + 1);
            }
        }
        return bitmap;
    }

    @Override
    public boolean put(String key, Bitmap value) {
        boolean added = super.put(key, value);
        if (added) {
            // Putting the same bitmap again resets its count to zero.
            hitCounts.put(value, 0);
        }
        return added;
    }

    @Override
    protected int sizeOf(Bitmap value) {
        // Byte size of the pixel rows, e.g. 400 bytes per row times 100 rows gives 40,000.
        return value.getRowBytes() * value.getHeight();
    }

    @Override
    protected Bitmap removeOldest() {
        Bitmap leastKey = null;
        Integer leastCount = null;
        Set<Map.Entry<Bitmap, Integer>> entries = hitCounts.entrySet();
        synchronized (hitCounts) {
            for (Map.Entry<Bitmap, Integer> entry : entries) {
                if (leastKey == null) {
                    leastKey = entry.getKey();
                    leastCount = entry.getValue();
                } else {
                    Integer hits = entry.getValue();
                    // Strict less-than keeps the first entry found among ties; on an empty map
                    // leastKey stays null, so null is removed and returned.
                    if (hits < leastCount) {
                        leastKey = entry.getKey();
                        leastCount = hits;
                    }
                }
            }
        }
        hitCounts.remove(leastKey);
        return leastKey;
    }

    @Override
    public Bitmap remove(String key) {
        // super.get finds the value without raising its count, and must run before the parent
        // drops the key.
        Bitmap value = super.get(key);
        if (value != null) {
            hitCounts.remove(value);
        }
        return super.remove(key);
    }
}
