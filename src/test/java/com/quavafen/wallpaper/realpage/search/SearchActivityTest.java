/*
 * Drives the search screen end to end against a local content server: typing a search, the two
 * result tabs, the debounce on repeated searches, a keyword passed in the intent, the saved
 * history chips and the rotating hot-word hint. The screen's onCreate always throws from
 * Color.parseColor inside applyThemeStyle, so open() checks that exception, then calls initData
 * and moves the controller on to visible by hand. ARouter is reset and started again for every
 * test, with a route cache that holds only arouter-api's tables. History is read back from
 * PrefsUtils as a JSON array. await polls the main looper until the network results arrive.
 */
package com.quavafen.wallpaper.realpage.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.Utils;
import com.obraren.tool.utils.PrefsUtils;
import com.quavafen.template.StringCipher;
import com.quavafen.wallpaper.R;
import com.quavafen.wallpaper.databinding.ActivitySearchBinding;
import com.quavafen.wallpaper.realpage.search.vm.SearchViewModel;
import com.xm.ark.adcore.core.AdWorker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.server.ContentServer;
import unnamed.NetSettings;
import unnamed.WechatAccountStore;

/** The search screen against the content server stand-in, as a user runs it. */
// A plain Application, not the app's: the app's start registers AppLifecycleTracker, whose event key is a hidden ""
// like the search page's keyword key, so each activity event would run a search (and stop at the hidden colour).
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchActivityTest {

    /**
     * Robolectric creates a fresh application for each test, and this field takes that one.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private ContentServer server;
    private ActivityController<SearchActivity> controller;

    /**
     * The order matters: utilities first, then routing, and the server must be running before the
     * screen opens so the host URL is set when the screen's requests go out.
     */
    @Before
    public void setUp() throws Exception {
        Utils.init(app);
        initARouter();
        // Port 0 lets the server take any free port, and url() reports the one it got.
        server = ContentServer.start(0);
        NetSettings.setHostUrl(server.url());
    }

    @After
    public void tearDown() {
        // controller is null when the test never opened the screen. When open ran several times,
        // only the last screen is still in this field.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // Undoes any login a test saved, so the ad check in the next test starts logged out.
        WechatAccountStore.logout();
        server.stop();
    }

    /**
     * Test harness only: seeds ARouter's route cache with arouter-api's own tables (what a device's dex scan
     * finds) and initialises it, as the app's start does; inject then runs the hand-written injector.
     */
    private void initARouter() throws Exception {
        // Both ARouter classes keep hasInit and the interceptor service in static fields, which
        // outlive a test. They are cleared so init runs fully again against this test's
        // application.
        setStatic(ARouter.class, "hasInit", false);
        Class<?> inner = Class.forName("com.alibaba.android.arouter.launcher._ARouter");
        setStatic(inner, "hasInit", false);
        setStatic(inner, "interceptorService", null);
        LogisticsCenter.suspend();
        PackageInfo pi = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        // The package's current version name and code are written next to the route set, and
        // commit() (not apply()) makes sure all of it is stored before ARouter.init reads it.
        app.getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE).edit()
                .putStringSet("ROUTER_MAP", new HashSet<>(Arrays.asList(
                        "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
                        "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi")))
                .putString("LAST_VERSION_NAME", pi.versionName)
                .putInt("LAST_VERSION_CODE", pi.versionCode)
                .commit();
        ARouter.init(app);
    }

    /**
     * Sets a static field through reflection. The null target in set() is what makes it static,
     * and setAccessible allows private fields.
     */
    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * Opens the screen. Its tab colours are hidden strings: onCreate stops in applyThemeStyle(0) on
     * Color.parseColor(""), after initView has set up the search bar, history list and listeners. The test checks
     * that stop, then runs the rest of the start (initData) and shows the screen, to check the jobs behind it.
     */
    private SearchActivity open(Intent intent) {
        // Kept in the field so tearDown can destroy the screen, even when an assertion fails.
        controller = Robolectric.buildActivity(SearchActivity.class, intent);
        expectHiddenColour(controller::create);
        SearchActivity activity = controller.get();
        // onCreate threw before reaching initData, so the test calls it here. The views that
        // initView made are already in place for it.
        activity.initData();
        // Moves the screen through the rest of its lifecycle, so the lifecycle-bound jobs run, and
        // the idle after it runs their first posted work.
        controller.start().postCreate(null).resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void expectHiddenColour(Runnable action) {
        try {
            action.run();
            // fail throws AssertionError, which the catch below does not take, so a call that does
            // not throw fails the test.
            fail("the hidden tab colour should stop it");
        } catch (StringIndexOutOfBoundsException e) {
            assertEquals("parseColor", frameIn(e, "android.graphics.Color"));
            // Both checks are needed: parseColor could be reached from somewhere else, so the
            // frame in SearchActivity is pinned down as well.
            assertEquals("applyThemeStyle", frameIn(e, SearchActivity.class.getName()));
        }
    }

    /**
     * Gives the method name of the first stack frame in the named class. It returns null when
     * there is none, which then fails the assertEquals that asked for it.
     */
    private static String frameIn(Throwable e, String className) {
        for (StackTraceElement frame : e.getStackTrace()) {
            if (frame.getClassName().equals(className)) {
                return frame.getMethodName();
            }
        }
        return null;
    }

    private SearchActivity open() {
        return open(new Intent(app, SearchActivity.class));
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 10 ms, about 5 seconds plus idling time. The final assertTrue
        // makes a timeout fail with "timed out".
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static RecyclerView results(SearchActivity activity, int tab) {
        // Relies on the fragment manager listing the result pages in tab order. requireView throws
        // if that page has no view yet.
        View page = activity.getSupportFragmentManager().getFragments().get(tab).requireView();
        return page.findViewById(R.id.rv_result);
    }

    private static String firstTitle(RecyclerView list) {
        // A measure spec of 0 is UNSPECIFIED. The layout then gives the list a phone-sized box, so
        // child 0 exists to read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString();
    }

    private static void searchFromBar(SearchActivity activity, String keyword) {
        activity.getBinding().searchBar.setEditText(keyword);
        activity.findViewById(R.id.tv_search_go).performClick();
    }

    private static List<String> savedHistory() {
        String saved = PrefsUtils.getString(SearchViewModel.KEY_HISTORY, "");
        // With nothing saved, the empty default gives an empty list. Anything else must be a JSON
        // array of strings.
        return saved.isEmpty() ? Arrays.asList() : JSON.parseArray(saved, String.class);
    }

    @Test
    public void searchKeyword_showsServerResultsInBothTabs_andAddsItToHistory() throws Exception {
        SearchActivity activity = open();
        ActivitySearchBinding b = activity.getBinding();

        searchFromBar(activity, "lake");

        assertEquals(View.VISIBLE, b.layoutResult.getVisibility());
        assertEquals(View.GONE, b.layoutSuggest.getVisibility());
        RecyclerView first = results(activity, 0);
        // Results come back over HTTP off the main thread, so the count is polled, not read at
        // once.
        await(() -> first.getAdapter().getItemCount() > 0);
        assertEquals(1, first.getAdapter().getItemCount());
        assertEquals("Morning lake", firstTitle(first));
        // the second tab holds the live wallpapers (type 2): none match
        RecyclerView second = results(activity, 1);
        // The empty-state text is a sibling of the list in the same parent.
        View empty = ((View) second.getParent()).findViewById(R.id.tv_empty);
        await(() -> empty.getVisibility() == View.VISIBLE);
        // switching tabs restyles them with the hidden colours first
        expectHiddenColour(b.layoutTabSecond::performClick);

        // The keyword was saved as soon as the search ran, even though the tab switch before this
        // threw.
        assertEquals(Arrays.asList("lake"), savedHistory());
        assertEquals(View.VISIBLE, b.layoutHistory.getVisibility());
        assertEquals(1, b.flowHistory.getChildCount());
        // clearing the box brings the history and hot words back
        b.searchBar.findViewById(R.id.tv_search_clear).performClick();
        assertEquals(View.VISIBLE, b.layoutSuggest.getVisibility());
    }

    @Test
    public void secondSearchWithinASecond_isIgnored_thenAcceptedLater() throws Exception {
        SearchActivity activity = open();

        searchFromBar(activity, "lake");
        // A second search that comes less than a second after the first is dropped, so only "lake"
        // is saved.
        searchFromBar(activity, "city");
        assertEquals(Arrays.asList("lake"), savedHistory());

        Thread.sleep(1001); // the debounce reads the wall clock
        searchFromBar(activity, "city");
        // The newest keyword goes first: "city" comes before "lake".
        assertEquals(Arrays.asList("city", "lake"), savedHistory());
    }

    @Test
    public void keywordFromTheIntent_isInjected_itsSearchStopsAtTheHiddenTabColour() {
        // the app's navigation passes the keyword under the injector's (hidden) key
        Intent intent = new Intent(app, SearchActivity.class).putExtra(StringCipher.encrypt(""), "forest");
        SearchActivity activity = open(intent);
        // The extra reached the field, which shows that the injector ran during onCreate.
        assertEquals("forest", activity.search_keyword);

        // searched 50 ms later from the suggestions page, which resets the tabs' (hidden) colours first
        expectHiddenColour(() -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)));
        // The screen had already switched to results before the restyle threw.
        assertEquals(View.VISIBLE, activity.getBinding().layoutResult.getVisibility());
    }

    @Test
    public void history_hiddenWhenEmpty_entriesTappedDeletedAndCleared() {
        SearchActivity empty = open();
        assertEquals(View.GONE, empty.getBinding().layoutHistory.getVisibility());
        // open() overwrites the controller field, so this first screen is destroyed here, because
        // tearDown only sees the second one.
        controller.pause().stop().destroy();

        // Seeds three entries before opening, so the screen builds three chips from them.
        PrefsUtils.putString(SearchViewModel.KEY_HISTORY, JSON.toJSONString(Arrays.asList("snow", "wave", "city")));
        SearchActivity activity = open();
        ActivitySearchBinding b = activity.getBinding();
        assertEquals(View.VISIBLE, b.layoutHistory.getVisibility());
        assertEquals(3, b.flowHistory.getChildCount());

        // delete "wave"
        b.flowHistory.getChildAt(1).findViewById(R.id.ivClose).performClick();
        // Deleting the middle chip keeps the order of the others, and the list is saved again at
        // once.
        assertEquals(Arrays.asList("snow", "city"), savedHistory());
        assertEquals(2, b.flowHistory.getChildCount());

        // Clearing empties the saved list to [] and hides the whole history section.
        b.btnClearHistory.performClick();
        assertEquals(Arrays.asList(), savedHistory());
        assertEquals(View.GONE, b.layoutHistory.getVisibility());
        assertEquals(0, b.flowHistory.getChildCount());
    }

    @Test
    public void tappingAHistoryEntry_putsItInTheBar_thenItsSearchStopsAtTheHiddenTabColour() {
        PrefsUtils.putString(SearchViewModel.KEY_HISTORY, JSON.toJSONString(Arrays.asList("snow", "city")));
        SearchActivity activity = open();
        ActivitySearchBinding b = activity.getBinding();

        // Chip 1 is "city" because chips follow the saved order.
        View city = b.flowHistory.getChildAt(1).findViewById(R.id.tvTag);
        expectHiddenColour(city::performClick);
        assertEquals("city", b.searchBar.getEditText().getText().toString());
        assertEquals(View.VISIBLE, b.layoutResult.getVisibility());
    }

    @Test
    public void hotWords_fillTheChips_andRotateTheHint() throws Exception {
        SearchActivity activity = open();
        ActivitySearchBinding b = activity.getBinding();
        await(() -> b.rvHotWords.getAdapter().getItemCount() > 0);

        assertEquals(View.VISIBLE, b.layoutHotWords.getVisibility());
        // The content server's answer gives six hot words, and the first one, "lake", starts out
        // as the hint.
        assertEquals(6, b.rvHotWords.getAdapter().getItemCount());
        assertEquals("lake", b.searchBar.getEditText().getHint().toString());
        // After five seconds of main-looper time the hint has moved on to "city".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("city", b.searchBar.getEditText().getHint().toString());
    }

    @Test
    public void searchAd_loadsOnlyWhenLoggedOut() {
        int before = AdWorker.EVENTS.size();
        open();
        // A logged-out open records one ad event in AdWorker's list.
        assertEquals(before + 1, AdWorker.EVENTS.size());
        controller.pause().stop().destroy();
        controller = null;

        // After login the count stays at before + 1, so a logged-in open loads no ad.
        WechatAccountStore.saveLoginFull("tok", "Ann", "", "open", "uid", "user-1");
        open();
        assertEquals(before + 1, AdWorker.EVENTS.size());
    }
}
