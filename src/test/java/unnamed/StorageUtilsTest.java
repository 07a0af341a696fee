/*
 * Checks how StorageUtils picks cache and own directories from the storage state and the write
 * permission, switching both through Robolectric's shadows within one test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StorageUtilsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void imageCacheGoesToTheCardOnlyWhenMountedAndPermitted() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Mounted storage alone is not enough: without the write permission the image cache stays
        // under the internal cache dir, which is created on demand.
        File internal = StorageUtils.getIndividualCacheDirectory(app);
        assertEquals(new File(app.getCacheDir(), "uil-images"), internal);
        assertTrue(internal.isDirectory());

        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        File external = StorageUtils.getIndividualCacheDirectory(app);
        File appCache = new File(Environment.getExternalStorageDirectory(), "Android/data/" + app.getPackageName() + "/cache");
        assertEquals(new File(appCache, "uil-images"), external);
        // The external app cache gets a .nomedia marker, which keeps media scanners out of it.
        assertTrue(new File(appCache, ".nomedia").exists());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "wp"), StorageUtils.getOwnExternalDirectory(app, "wp"));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        // With the card removed, the external lookup falls back to the internal cache dir itself,
        // not to a subfolder.
        assertEquals(app.getCacheDir(), StorageUtils.getExternalDirectory(app, "wp2", true));
    }
}
