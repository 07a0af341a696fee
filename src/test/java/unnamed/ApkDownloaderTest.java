/*
 * Starts an asynchronous APK download to a local address and waits for its outcome, which arrives
 * as a toast. The wait loop polls up to 500 times, 10 ms apart (about five seconds), and idles the
 * main looper on each turn so that a toast posted from the download thread gets shown. tearDown
 * releases the singleton so each test builds a fresh downloader.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ApkDownloaderTest {

    @After
    public void tearDown() {
        ApkDownloader.releaseInstance();
    }

    /**
     * The download service's name is a hidden string (""): getSystemService answers null, enqueue throws, and the
     * downloader reports the failure as a toast naming the app.
     */
    @Test
    public void downloadWithoutTheServiceEndsInAFailureToast() throws Exception {
        ApkDownloader.getInstance(RuntimeEnvironment.getApplication())
                .downloadAsync("Wallpaper Pro", "http://127.0.0.1:9/pro.apk", "com.example.pro", true);
        // Polling stops as soon as any toast appears, so a fast failure does not wait out the full
        // five seconds.
        for (int i = 0; i < 500 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(ShadowToast.getLatestToast());
        // The toast text is exactly the app name passed as the first argument of downloadAsync.
        assertEquals("Wallpaper Pro", ShadowToast.getTextOfLatestToast());
    }
}
