/*
 * Memory bitmap cache with a size limit enforced by the superclass; entries are held through weak
 * references, and this class keeps a list in insertion order so the oldest bitmap is evicted
 * first.
 */
package unnamed;

import android.graphics.Bitmap;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 弱引用图片缓存，超出容量时按加入顺序淘汰
 */
public class BitmapMemoryCache extends SizeLimitedBitmapCache {

    /**
     * Holds strong references in insertion order; removeOldest takes the head.
     */
    private final List<Bitmap> bitmapList = Collections.synchronizedList(new LinkedList<>());

    public BitmapMemoryCache(int maxSize) {
        super(maxSize);
    }

    @Override
    protected Reference<Bitmap> createReference(Bitmap value) {
        return new WeakReference<>(value);
    }

    @Override
    public void clear() {
        bitmapList.clear();
        super.clear();
    }

    @Override
    public boolean put(String key, Bitmap value) {
        if (super.put(key, value)) {
            bitmapList.add(value);
            return true;
        }
        return false;
    }

    @Override
    public Bitmap remove(String key) {
        // Looks up the bitmap before super.remove so it can also be dropped from the order list.
        Bitmap bm = super.get(key);
        if (bm != null) {
            bitmapList.remove(bm);
        }
        return super.remove(key);
    }

    @Override protected int sizeOf(Bitmap value) {
        // For example, 400 bytes per row times 300 rows gives 120000 bytes.
        return value.getRowBytes() * value.getHeight();
    }

    @Override
    protected Bitmap removeOldest() {
        return bitmapList.remove(0);
    }
}
