/*
 * Reaches the 4D wallpaper list the way a user does: MainActivity is started, a category chip on
 * the home strip is tapped, and the test waits until the Wallpaper4DFragment that opens has either
 * rows from the content server or its empty text showing. The tall screen qualifier gives enough
 * room that every row is laid out, so findViewHolderForAdapterPosition finds each holder without
 * scrolling. The tests check the row layout (two empty rows, a full-span card of three and then
 * single rows), the taps that open the detail screen, Back to the home, and how
 * MiddlePaper4DAdapter handles rebinding, groups shorter than three, appended rows and a replaced
 * list.
 */
package com.quavafen.wallpaper.realpage.wallpaper4d.fragment.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.quavafen.wallpaper.MainActivity;
import com.quavafen.wallpaper.R;
import com.quavafen.wallpaper.realpage.details.WallpaperDetailActivity;
import com.quavafen.wallpaper.realpage.home.adapter.LazyLabelAdapter;
import com.quavafen.wallpaper.realpage.middlepage.data.AdapterData;
import com.quavafen.wallpaper.realpage.wallpaper4d.fragment.Wallpaper4DFragment;
import com.quavafen.wallpaper.realpage.wallpaper4d.fragment.holder.EmptyHolder;
import com.quavafen.wallpaper.realpage.wallpaper4d.fragment.holder.ListBigItemHolder;
import com.quavafen.wallpaper.realpage.wallpaper4d.fragment.holder.ListItemHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import stubs.server.ContentServer;
import unnamed.NetSettings;

/** The 4D list as the app shows it: a category tapped on the home, its wallpapers from the content server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class MiddlePaper4DAdapterTest {

    /**
     * A new server for each test, stopped in tearDown, so one test's requests never reach
     * another's.
     */
    private ContentServer server;
    /**
     * Set by openCategory so the tests can check started intents and the fragment stack.
     */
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

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of 10 ms, idling the main looper each time. The final assert fails with
        // "timed out".
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Starts the app, taps the category at position on the home's strip and waits for its list's answer. */
    private Fragment openCategory(int position) throws InterruptedException {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView strip = activity.findViewById(R.id.rv_grid_paper_list);
        // The home strip fills from the server, so the chip's holder only shows up after its data
        // arrives.
        await(() -> strip.findViewHolderForAdapterPosition(position) != null);
        ((LazyLabelAdapter.LabelHorizonListViewHolder) strip.findViewHolderForAdapterPosition(position))
                .getTabLayout().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The category page is the fragment now in fl_main, and it must be the 4D page.
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.fl_main);
        assertTrue(page instanceof Wallpaper4DFragment);
        View empty = page.requireView().findViewById(R.id.tv_wallpaper_4d_empty);
        // Stops waiting at whichever comes first, rows or the empty text, so the same helper
        // serves categories with and without wallpapers.
        await(() -> list(page).getAdapter().getItemCount() > 0 || empty.getVisibility() == View.VISIBLE);
        return page;
    }

    private static RecyclerView list(Fragment page) {
        return page.requireView().findViewById(R.id.rv_wallpaper_4d);
    }

    private static RecyclerView.ViewHolder row(Fragment page, int position) {
        // Returns null for a position that has not been laid out.
        return list(page).findViewHolderForAdapterPosition(position);
    }

    /** Empty rows, the three-picture card, one row a further record; a tap opens the detail; Back goes home. */
    @Test
    public void categoryTapShowsItsWallpapersAndATapOpensTheDetail() throws Exception {
        Fragment page = openCategory(0);
        // The home fragment stays added but hidden under the category page.
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0).isHidden());
        await(() -> row(page, 3) != null);

        // Four rows: two empty spacer rows, the card and one single record.
        assertEquals(4, list(page).getAdapter().getItemCount());
        assertTrue(row(page, 0) instanceof EmptyHolder);
        assertTrue(row(page, 1) instanceof EmptyHolder);
        ListBigItemHolder card = (ListBigItemHolder) row(page, 2);
        // The card spans every column of the staggered grid.
        assertTrue(((StaggeredGridLayoutManager.LayoutParams) card.itemView.getLayoutParams()).isFullSpan());
        assertEquals("Quiet bay", card.getBinding().tvTitle1.getText().toString());
        assertEquals("Rain drops", card.getBinding().tvTitle2.getText().toString());
        assertEquals("Green hills", card.getBinding().tvTitle3.getText().toString());
        // Only the card's second wallpaper has the video mark.
        assertEquals(View.VISIBLE, card.getBinding().ivTypeVideo2.getVisibility());
        assertEquals(View.GONE, card.getBinding().ivTypeVideo1.getVisibility());
        assertNotNull(card.getBinding().ivWallpaper1.getDrawable());
        ListItemHolder fourth = (ListItemHolder) row(page, 3);
        assertEquals("Old bridge", fourth.getBinding().tvTitle.getText().toString());
        // Single rows use a fixed image width taken from the base_dp_198 dimension.
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.base_dp_198),
                fourth.getBinding().ivWallpaper.getLayoutParams().width);

        card.getBinding().layoutHead2.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Tapping the card's second slot passes that record, id 202, as JSON under EXTRA_RECORD.
        assertEquals(202, JSON.parseObject(detail.getStringExtra(WallpaperDetailActivity.EXTRA_RECORD)).getIntValue("id"));
        fourth.itemView.performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra(WallpaperDetailActivity.EXTRA_RECORD)
                .contains("Old bridge"));

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Back removes the category page, which leaves only the home fragment, shown again.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0).isVisible());
    }

    @Test
    public void categoryWithoutWallpapersShowsTheEmptyState() throws Exception {
        // Category 4 has no wallpapers on the server, so the list stays at 0 and the empty text
        // shows.
        Fragment page = openCategory(4);
        assertEquals(View.VISIBLE, page.requireView().findViewById(R.id.tv_wallpaper_4d_empty).getVisibility());
        assertEquals(0, list(page).getAdapter().getItemCount());
    }

    /** Rebinding the card keeps its group at three; a card given fewer than three binds nothing; appended rows show;
     * a shorter list replaces them all. */
    @Test
    public void rebindKeepsTheGroupAtThreeAndAShortGroupIsIgnored() throws Exception {
        Fragment page = openCategory(1);
        MiddlePaper4DAdapter adapter = (MiddlePaper4DAdapter) list(page).getAdapter();
        // Binding the card twice more must not grow its group past three records.
        adapter.notifyItemChanged(2);
        shadowOf(Looper.getMainLooper()).idle();
        adapter.notifyItemChanged(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, adapter.getBigItemGroup().size());

        ListBigItemHolder card = (ListBigItemHolder) row(page, 2);
        card.getBinding().tvTitle1.setText("");
        // A list with only two records makes bindData do nothing, so the cleared title stays
        // empty.
        card.bindData(new ArrayList<>(adapter.getDataList().subList(0, 2)));
        assertEquals("", card.getBinding().tvTitle1.getText().toString());

        ArrayList<AdapterData<?>> more = new ArrayList<>();
        more.add(adapter.getDataList().get(3));
        // The record at index 3 is appended as a new row at position 4.
        adapter.appendItems(more, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Night train", ((ListItemHolder) row(page, 4)).getBinding().tvTitle.getText().toString());

        // Replacing with two records drops every earlier row, empty rows and card included, so the
        // list shows two children.
        adapter.replaceItems(new ArrayList<>(adapter.getDataList().subList(3, 5)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list(page).getChildCount());
    }
}
