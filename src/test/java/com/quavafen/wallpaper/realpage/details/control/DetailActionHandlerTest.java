/*
 * Drives the Download button of WallpaperDetailActivity from end to end. A local ContentServer
 * supplies the image, and each test starts with an empty database. A refused storage permission
 * leads to a dialog that opens the app settings page. A granted permission leads through the
 * unlock and VIP-or-ad dialogs to a saved file and a DownloadInfo row. Each test opens the page
 * from the intent WallpaperDetailActivity.Companion.start builds, then taps views on the page or
 * in the latest dialog. The download finishes only after real time has passed, so its result is
 * polled with await.
 */
package com.quavafen.wallpaper.realpage.details.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.Utils;
import com.braravel.room.Db;
import com.braravel.room.data.DownloadInfo;
import com.quavafen.wallpaper.R;
import com.quavafen.wallpaper.bean.WallPaperSourceBean;
import com.quavafen.wallpaper.realpage.details.WallpaperDetailActivity;
import com.tools.base.utils.UserState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stubs.server.ContentServer;

/** DetailActionHandler as the detail page drives it: the Download button's permission, unlock and VIP-or-ad paths. */
@RunWith(RobolectricTestRunner.class)
public class DetailActionHandlerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ContentServer server;
    /**
     * Set by open(), and read by tap() and by the assertions.
     */
    private WallpaperDetailActivity page;

    @Before
    public void setUp() throws Exception {
        // server.url() is later used to build each record's image URL.
        server = ContentServer.start(0);
        freshDatabase();
    }

    @After
    public void tearDown() {
        server.stop();
        // Runs on teardown too, so rows written by one test never reach another.
        freshDatabase();
    }

    private void freshDatabase() {
        Utils.init(app);
        // Makes any io-scheduled work that runs during closeDatabase run on this thread. reset()
        // then puts the default schedulers back.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        Db.Companion.closeDatabase();
        RxJavaPlugins.reset();
        // Deletes the file once it is closed, so the next open creates it empty.
        app.deleteDatabase("db_wallpaper");
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Tries at most 500 times and sleeps 10 ms between tries, so about 5 seconds in all. Each
        // try idles the main looper so results posted from other threads are delivered.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Opens the page for a record as the list opens it, the storage permission granted or not. */
    private void open(long id, int type, boolean granted) {
        if (granted) {
            // The permission has to be granted before the page is built.
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        WallPaperSourceBean.RecordsBean bean = new WallPaperSourceBean.RecordsBean();
        bean.setId(id);
        bean.setTitle("Quiet bay");
        bean.setType(type);
        // The image comes from the local server, for example /img/wp/201.png for id 201.
        bean.setSourceUrlSmall(server.url() + "/img/wp/" + id + ".png");
        AppCompatActivity list = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // start() only starts an intent from the list activity. That intent is popped and the page
        // is built from it, so the extras the page reads are the ones start() puts in.
        WallpaperDetailActivity.Companion.start(list, bean, 1);
        Intent intent = shadowOf(list).getNextStartedActivity();
        page = Robolectric.buildActivity(WallpaperDetailActivity.class, intent).setup().get();
    }

    private Dialog tap(int id) {
        // The Download button is on the page, and every other id is looked up in the latest
        // dialog.
        if (id == R.id.btn_detail_download) {
            page.findViewById(id).performClick();
        } else {
            ShadowDialog.getLatestDialog().findViewById(id).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the latest dialog after idling, which may be a new one that the tap opened.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void refusedPermissionShowsTheDialogThatOpensTheAppSettingsPage() {
        open(201, 2, false);
        tap(R.id.btn_detail_download);
        ShadowActivity.PermissionsRequest request = shadowOf(page).getLastRequestedPermission();
        // The tap asks for the storage permission; the denial is then fed back the way the system
        // would deliver it.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        page.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();

        // tv_confirm belongs to the dialog shown after the denial.
        tap(R.id.tv_confirm);
        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        // The settings page is started for a result with request code 666.
        assertEquals(666, started.requestCode);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.intent.getAction());
        // The data URI names this app's own package.
        assertEquals("package:" + page.getPackageName(), started.intent.getData().toString());
    }

    /** VIP opens the VIP page; the ad button's ad (a hidden "" position) fails, which ends the action: the download. */
    @Test
    public void vipOrAdDialogOpensVipOrDownloadsAfterTheAd() throws Exception {
        open(201, 2, true);
        tap(R.id.btn_detail_download);
        tap(R.id.ll_confirm_vip);
        Intent vipPage = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, vipPage.getAction());
        // The VIP page's URL carries the record's id and type.
        assertTrue(vipPage.getDataString().endsWith("?wallpaperId=201&type=2"));

        Dialog bottom = tap(R.id.btn_detail_download);
        Dialog busy = tap(R.id.ll_ad);
        // Tapping the ad button returns a new busy dialog, not the bottom dialog.
        assertNotSame(bottom, busy);
        // Any toast at all means the download has finished.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(busy.isShowing());
        assertEquals("Wallpaper saved", ShadowToast.getTextOfLatestToast());
        // Looks up the row by its gen id, which is the record id as a string.
        DownloadInfo row = Db.Companion.sync(dao -> dao.getDownloadByGenId("201"));
        assertNotNull(row);
        assertEquals(2, row.getType());
        // The row's tag holds the path of the saved file, which must contain data and sit in
        // filesDir/DOWNLOAD_DIR.
        assertTrue(Files.readAllBytes(new File(row.getTag()).toPath()).length > 0);
        assertEquals(new File(page.getFilesDir(), WallpaperDetailActivity.DOWNLOAD_DIR), new File(row.getTag()).getParentFile());
        // Downloading through the ad path does not make the user VIP.
        assertFalse(UserState.isVip());
    }

    /** A video asks for the unlock ad; its close unlocks the video on this page, which then asks VIP or ad. */
    @Test
    public void videoUnlockDialogPlaysTheAdAndUnlocks() throws Exception {
        open(202, 10, true);
        tap(R.id.btn_detail_download);
        Dialog busy = tap(R.id.ll_ad);
        // The busy dialog stays open while the unlock ad is showing.
        assertTrue(busy.isShowing());
        ViewGroup content = page.findViewById(android.R.id.content);
        // The unlock ad is the last child of the content frame, and its child 1 Button closes it.
        LinearLayout ad = (LinearLayout) content.getChildAt(content.getChildCount() - 1);
        ((Button) ad.getChildAt(1)).performClick();
        assertFalse(busy.isShowing());

        tap(R.id.btn_detail_download);
        tap(R.id.ll_ad); // now the VIP-or-ad dialog: its hidden "" ad fails, and the download follows
        await(() -> "Wallpaper saved".equals(ShadowToast.getTextOfLatestToast()));
        // The saved row keeps the record's type 10.
        assertEquals(10, Db.Companion.sync(dao -> dao.getDownloadByGenId("202")).getType());
    }
}
