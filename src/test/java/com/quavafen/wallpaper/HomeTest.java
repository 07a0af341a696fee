/*
 * Starts MainActivity against a ContentServer opened on a free port before each test and stopped
 * after it. The tests check the home screen's category strip, the rotating search hint, category
 * selection, where the search box leads and the empty state shown when no server answers. Hints
 * are compared by text, with "Search wallpapers" as the default shown before hot words arrive.
 */
package com.quavafen.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.exception.HandlerException;
import com.blankj.utilcode.util.Utils;
import com.quavafen.wallpaper.realpage.home.adapter.LazyLabelAdapter;
import com.quavafen.wallpaper.realpage.search.SearchActivity;
import com.xm.ark.adcore.core.AdCore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.server.ContentServer;
import unnamed.NetSettings;

/** The app starts (Application, then the launcher) and shows the home against the content server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private ContentServer server;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server = ContentServer.start(0);
        NetSettings.setHostUrl(server.url());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Idles the main looper in rounds of 10 ms, up to 500, about five seconds, then fails with
     * "timed out" if the condition still does not hold.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private TextView searchText() {
        return activity.findViewById(R.id.tv_search_text);
    }

    private RecyclerView strip() {
        return activity.findViewById(R.id.rv_grid_paper_list);
    }

    private LazyLabelAdapter.LabelHorizonListViewHolder holder(int position) {
        // Null until the RecyclerView has laid out that position, which is why startHome waits for
        // position 0.
        return (LazyLabelAdapter.LabelHorizonListViewHolder) strip().findViewHolderForAdapterPosition(position);
    }

    private void startHome() throws InterruptedException {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A changed hint shows that the hot words have arrived and the rotation has begun.
        await(() -> strip().getAdapter().getItemCount() > 0 && !"Search wallpapers".contentEquals(searchText().getText()));
        await(() -> holder(0) != null);
    }

    @Test
    public void appStarts_homeShowsCategoriesAndSearchHint() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof WallpaperApplication);
        // The same Application object the runner created must be registered with utilcode during
        // start-up.
        assertSame(RuntimeEnvironment.getApplication(), Utils.getApp());
        assertTrue(AdCore.isInitialized());

        startHome();

        // Seven categories from the server's data, with the first one selected.
        assertEquals(7, strip().getAdapter().getItemCount());
        assertEquals("Latest", holder(0).getTitleView().getText().toString());
        assertEquals("Popular", holder(1).getTitleView().getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_empty).getVisibility());
        assertEquals(0, ((LazyLabelAdapter) strip().getAdapter()).getSelectedPosition());
        // The first hot word replaces the default hint as soon as the data arrives.
        assertEquals("lake", searchText().getText().toString());
    }

    @Test
    public void searchHint_rotatesThroughTheHotWordsEveryFiveSeconds() throws Exception {
        startHome();
        // Six words and then lake again: each five-second step shows the next word, wrapping after
        // the last.
        String[] words = {"lake", "city", "forest", "star", "wave", "snow", "lake"};
        for (String word : words) {
            assertEquals(word, searchText().getText().toString());
            // idleFor advances the looper's clock, so the five-second post runs without real
            // waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        }
    }

    @Test
    public void rotation_keepsTheHomeAndTheOldSearchHintStops() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        await(() -> !"Search wallpapers".contentEquals(searchText().getText()));
        // Kept to check that the old activity's hint stops rotating after recreation.
        TextView oldHint = searchText();

        activity = controller.recreate().get();
        await(() -> strip().getAdapter().getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Five seconds later the old view still shows the first word, so nothing from the old
        // activity advances it any more.
        assertEquals("lake", oldHint.getText().toString());
    }

    @Test
    public void tappingACategory_selectsItAndUnmarksTheOldOne() throws Exception {
        startHome();
        LazyLabelAdapter adapter = (LazyLabelAdapter) strip().getAdapter();

        holder(2).getTabLayout().performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Selection moves to 2 and item 0 loses its flag, so only one item is marked.
        assertEquals(2, adapter.getSelectedPosition());
        assertTrue(adapter.getItems().get(2).isSelect());
        assertFalse(adapter.getItems().get(0).isSelect());
    }

    @Test
    public void tappingTheSearchBox_endsAtTheHiddenEmptyRoute() throws Exception {
        startHome();
        // the search page's route is a hidden "" string, which ARouter refuses
        assertThrows(HandlerException.class, () -> searchText().performClick());
    }

    @Test
    public void searchPage_underTheAppsStart_stopsAtTheHiddenColour() {
        // AppLifecycleTracker's event key and the search page's keyword key are both hidden "": the start event
        // runs a search, which parses a hidden "" colour
        assertThrows(StringIndexOutOfBoundsException.class,
                () -> Robolectric.buildActivity(SearchActivity.class).setup());
    }

    @Test
    public void noServer_showsTheEmptyStateAndKeepsTheDefaultHint() throws Exception {
        // Stopping the server before the activity starts makes the home's requests fail.
        server.stop();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> activity.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, strip().getAdapter().getItemCount());
        // The default hint stays because no hot words arrived.
        assertEquals("Search wallpapers", searchText().getText().toString());
    }
}
