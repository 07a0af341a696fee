/*
 * Checks that AppPrefs writes its values through to storage and not only to its static fields.
 * reloadStatics resets the in-memory fields by reflection to their not-yet-loaded state, so each
 * getter must read the stored value back. The names passed to set must match AppPrefs's private
 * static fields, or getDeclaredField throws NoSuchFieldException.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AppPrefsTest {

    /** Forgets what AppPrefs holds in memory, as a new process would. */
    private static void reloadStatics() throws Exception {
        set("userId", null);
        set("userIdPending", true);
        set("sharedFlag", false);
    }

    /**
     * setAccessible allows writing a private field, and a null target selects the static one.
     */
    private static void set(String name, Object value) throws Exception {
        Field field = AppPrefs.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    @Test
    public void valuesSurviveAReloadOfTheStatics() throws Exception {
        // The three key constants are hidden strings that arrive as "", so they share one entry:
        // each value is checked right after it is written.
        AppPrefs.setUserId("user-42");
        reloadStatics();
        // Passing here means the value came from storage, because the in-memory copy was just
        // cleared.
        assertEquals("user-42", AppPrefs.getUserId());

        AppPrefs.setSharedFlag(true);
        reloadStatics();
        assertTrue(AppPrefs.isSharedFlag());

        AppPrefs.setFirstLaunch(false);
        reloadStatics();
        assertFalse(AppPrefs.isFirstLaunchKeyed());
        // Leaves the statics unloaded again so the next test starts as a new process would.
        reloadStatics();
    }
}
