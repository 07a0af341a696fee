/*
 * Robolectric tests for the debug helpers DebugLogWriter, DebugPropertyStore and
 * PermissionDebugFlow, each set up through AdCore.init with a debug flag and a product id. setUp
 * clears DebugLogWriter's static logFilePath and DebugPropertyStore's singleton through
 * reflection, and tearDown repeats that. Both are static and would otherwise carry a path or store
 * from one test's external-storage directory into the next. External storage is pointed into a
 * TemporaryFolder, so files are created only there.
 */
package com.xm.ark.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.os.Looper;

import com.xm.ark.adcore.core.AdCore;
import com.xm.ark.adcore.core.AdCoreParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DebugToolsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Setting this to null means the next writeLog starts without a path left over by an
        // earlier test.
        ReflectionHelpers.setStaticField(DebugLogWriter.class, "logFilePath", null);
        ReflectionHelpers.setStaticField(DebugPropertyStore.class, "instance", null);
    }

    @After
    public void tearDown() {
        setUp();
    }

    @Test
    public void logWriterKeepsOneLinePerProductOnlyInDebug() throws Exception {
        // the log's file name is a hidden string (""), so the log file is the external storage path itself
        File log = new File(tmp.getRoot(), "sdcard");
        ShadowEnvironment.setExternalStorageDirectory(log.toPath());
        // With debug off, writeLog must create nothing, so the file does not exist afterwards.
        AdCore.init(app, new AdCoreParams().setDebug(false).setProductId("p1"));
        DebugLogWriter.writeLog("hello");
        assertFalse(log.exists());

        // Each re-init switches the product id that the next lines are written under.
        AdCore.init(app, new AdCoreParams().setDebug(true).setProductId("p0"));
        DebugLogWriter.writeLog("other");
        AdCore.init(app, new AdCoreParams().setDebug(true).setProductId("p1"));
        DebugLogWriter.writeLog("hello");
        DebugLogWriter.writeLog("again");   // replaces this product's line, keeps the other's
        // The file keeps one line per product, made of the product id followed by the message and
        // joined by "\n" with no trailing newline. "p1hello" was replaced by "p1again", while
        // "p0other" stayed.
        assertEquals("p0other\np1again", new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void propertyStoreAnswersTheDefaultOutsideDebug() {
        File root = new File(tmp.getRoot(), "sdcard");
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
        AdCore.init(app, new AdCoreParams().setDebug(false).setProductId("p1"));
        shadowOf(app).grantPermissions("");
        DebugPropertyStore.getInstance().putProperty(DebugPropertyStore.Constants.FIRST_KEY, "v");
        // Outside debug, putProperty creates nothing under the storage root, and getProperty
        // returns the caller's default "d".
        assertFalse(root.exists());
        assertEquals("d", DebugPropertyStore.getInstance().getProperty(DebugPropertyStore.Constants.FIRST_KEY, "d"));
    }

    @Test
    public void permissionFlowShowsTheDebugPanel() {
        AdCore.init(app, new AdCoreParams().setDebug(true).setProductId("p1"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new PermissionDebugFlow(activity).requestDebugPermission();
        // Idling runs the permission callbacks that PermissionDebugFlow's request posts, so the
        // dialog and toast exist before they are checked.
        shadowOf(Looper.getMainLooper()).idle();
        // the permission's name is a hidden string (""), which this app does not declare: PermissionUtils answers
        // onGranted (nothing left to ask) and onDenied (the undeclared one), so the panel shows and so does the toast
        AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(panel.isShowing());
        // The debug panel is an AlertDialog list with exactly five entries.
        assertEquals(5, panel.getListView().getAdapter().getCount());
        assertNotNull(ShadowToast.getLatestToast());
    }
}
