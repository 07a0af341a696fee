/*
 * Checks that ContrastFilterTransformation's equals, hashCode and updateDiskCacheKey all depend on
 * the contrast value, which Glide uses to keep cached results apart. diskKey feeds the
 * transformation into a SHA-256 digest the way Glide builds disk cache keys, so differing digests
 * mean differing disk entries.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import com.bumptech.glide.request.RequestOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.MessageDigest;
import java.util.Arrays;


@RunWith(RobolectricTestRunner.class)
public class ContrastFilterTransformationTest {

    /**
     * A fresh digest per call, so each key reflects only this transformation's contribution.
     */
    private static byte[] diskKey(ContrastFilterTransformation t) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        t.updateDiskCacheKey(digest);
        return digest.digest();
    }

    @Test
    public void glideKeepsRequestsWithOtherContrastApart() throws Exception {
        ContrastFilterTransformation soft = new ContrastFilterTransformation(0.5f);
        ContrastFilterTransformation strong = new ContrastFilterTransformation(2.0f);

        // Glide's memory cache keys compare the transformations: other contrast, other key
        assertNotEquals(new RequestOptions().transform(soft), new RequestOptions().transform(strong));
        assertFalse(soft.equals(strong));
        assertFalse(Arrays.equals(diskKey(soft), diskKey(strong)));

        ContrastFilterTransformation same = new ContrastFilterTransformation(0.5f);
        // Equal contrast gives equal request options, so Glide may reuse the cached result.
        assertEquals(new RequestOptions().transform(soft), new RequestOptions().transform(same));
        assertEquals(soft.hashCode(), same.hashCode());
        // The no-argument constructor must equal contrast 1.0f.
        assertEquals(new ContrastFilterTransformation(), new ContrastFilterTransformation(1.0f));
    }
}
