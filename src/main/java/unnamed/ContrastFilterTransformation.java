/*
 * Wraps GPUImage's contrast filter as a Glide transformation whose identity, cache key and hash
 * depend only on the contrast value, so cached results are shared per value.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.wasabeef.glide.transformations.gpu.GPUFilterTransformation;

public class ContrastFilterTransformation extends GPUFilterTransformation {

    private final static String ID = "jp.wasabeef.glide.transformations.gpu.ContrastFilterTransformation.1";
    private final static int DEFAULT_CONTRAST_VERSION = 1;

    private final float contrast;

    /**
     * Instantiates a new Contrast filter transformation.
     */
    public ContrastFilterTransformation() {
        this(1.0f);
    }

    /**
     * Instantiates a new Contrast filter transformation.
     *
     * @param contrast the contrast
     */
    public ContrastFilterTransformation(float contrast) {
        super(new GPUImageContrastFilter());
        this.contrast = contrast;
        ((GPUImageContrastFilter) getFilter()).setContrast(contrast);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The disk cache key is the fixed ID followed by the float's text, so contrast 1.5 appends
        // "1.5" and transformations with different contrasts never share cached output.
        messageDigest.update((ID + contrast).getBytes(Key.CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ContrastFilterTransformation && ((ContrastFilterTransformation) o).contrast == contrast;
    }

    @Override
    public int hashCode() {
        // Scales by ten before truncating, so 1.0 gives -306633591; values in the same tenth, such
        // as 1.0 and 1.05, share a hash code, and equals still tells them apart.
        return -306633601 + (int) (contrast * 10);
    }

    @Override
    public String toString() {
        return "ContrastFilterTransformation(contrast="
                + contrast
                + ")";
    }
}
