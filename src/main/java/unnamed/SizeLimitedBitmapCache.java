/*
 * Keeps bitmaps under a total size limit of maxSize. put asks the subclass's removeOldest for
 * victims until the new bitmap fits, then holds the new bitmap strongly in hardCache and maps its
 * key to a reference from createReference. get reads only that reference, so an evicted bitmap can
 * still be returned until its reference is cleared. cacheSize is the summed sizeOf of the bitmaps
 * in hardCache and changes only under the instance lock, while references is a synchronized map of
 * its own.
 */
package unnamed;

import android.graphics.Bitmap;

import java.lang.ref.Reference;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 限定大小的图片内存缓存：缓存中的图片总大小不超过 maxSize，超出时由子类选出要淘汰的图片
 * （{@link #removeOldest()}）。淘汰后只剩 {@link #createReference} 给出的引用，图片被回收后即取不到。
 */
public abstract class SizeLimitedBitmapCache {

    private final Map<String, Reference<Bitmap>> references = Collections.synchronizedMap(new HashMap<String, Reference<Bitmap>>());
    private final List<Bitmap> hardCache = Collections.synchronizedList(new LinkedList<Bitmap>());
    private final int maxSize;
    /**
     * Guarded by the instance lock, not by hardCache's own synchronization, so it stays in step
     * with the list's contents.
     */
    private int cacheSize;

    public SizeLimitedBitmapCache(int maxSize) {
        this.maxSize = maxSize;
    }

    public Bitmap get(String key) {
        Reference<Bitmap> reference = references.get(key);
        return reference == null ? null : reference.get();
    }

    /**
     * @return false when the bitmap alone is larger than the limit (it is then not cached)
     */
    public boolean put(String key, Bitmap value) {
        int size = sizeOf(value);
        if (size > maxSize) {
            return false;
        }
        synchronized (this) {
            // Evicts until the new bitmap fits: with maxSize 100, cacheSize 80 and size 30, at
            // least 10 must be freed. A null from removeOldest ends the loop, and the bitmap is
            // then added regardless.
            while (cacheSize + size > maxSize) {
                Bitmap removed = removeOldest();
                if (removed == null) {
                    break;
                }
                // Only a bitmap really held in hardCache lowers cacheSize, so a victim that is
                // already gone is never subtracted twice.
                if (hardCache.remove(removed)) {
                    cacheSize -= sizeOf(removed);
                }
            }
            hardCache.add(value);
            cacheSize += size;
        }
        // The key is written after the lock is released, relying on the map's own synchronization.
        references.put(key, createReference(value));
        return true;
    }

    public Bitmap remove(String key) {
        Reference<Bitmap> reference = references.remove(key);
        Bitmap value = reference == null ? null : reference.get();
        synchronized (this) {
            if (value != null && hardCache.remove(value)) {
                cacheSize -= sizeOf(value);
            }
        }
        return value;
    }

    public void clear() {
        synchronized (this) {
            hardCache.clear();
            cacheSize = 0;
        }
        references.clear();
    }

    protected abstract Reference<Bitmap> createReference(Bitmap value);

    protected abstract int sizeOf(Bitmap value);

    /**
     * Picks the cached bitmap to drop next and forgets it.
     */
    protected abstract Bitmap removeOldest();
}
