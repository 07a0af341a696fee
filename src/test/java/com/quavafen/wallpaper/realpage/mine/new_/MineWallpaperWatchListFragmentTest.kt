/*
 * Checks that the "my wallpapers" list pages, hosted in a real ViewPager2 inside a Robolectric
 * activity, each show only their own type's watch records with the newest first. Both pages answer
 * null from shouldHideBottom until they have loaded: true once a page has rows, false once it has
 * loaded none. Pages are lazy, so the second page loads only when the pager moves to it. The
 * database is wiped before and after each test, and waitFor polls while idling the main looper,
 * because the queries finish off the test thread.
 */
package com.quavafen.wallpaper.realpage.mine.new_

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.Utils
import com.braravel.room.Db
import com.braravel.room.data.WatchVideoInfo
import com.quavafen.wallpaper.realpage.mine.LazyCommonViewPageFrgAdapter
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The pages of "my wallpapers" in a pager through LazyCommonViewPageFrgAdapter, as the screen pages them
 * (the screen itself stops at its hidden tab colours: MineWallpaperWatchActivityTest).
 */
@RunWith(RobolectricTestRunner::class)
class MineWallpaperWatchListFragmentTest {

    /**
     * Runs both before and after each test, so every test starts without rows left by an earlier
     * one and leaves none behind.
     */
    @Before
    @After
    fun freshDatabase() {
        Utils.init(RuntimeEnvironment.getApplication())
        // While closeDatabase runs, work sent to the io scheduler runs inline on this thread. The
        // handler is reset before the test body, so the pages' own queries go back to the real io
        // scheduler.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        Db.closeDatabase()
        RxJavaPlugins.reset()
        RuntimeEnvironment.getApplication().deleteDatabase("db_wallpaper")
    }

    /**
     * Polls every 10 ms for up to 10 seconds, running posted main-thread work each round. On
     * timeout it returns without failing, so the assertions that follow are the ones that fail.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun pageListsItsTypeNewestFirstAndAnEmptyPageAsksForTheEmptyState() {
        // Two type-1 rows, "older" then "newer", and one type-2 row that the type-1 page must
        // leave out.
        Db.sync {
            it.insertWatchVideo(WatchVideoInfo(genId = "older", type = 1))
            it.insertWatchVideo(WatchVideoInfo(genId = "newer", type = 1))
            it.insertWatchVideo(WatchVideoInfo(genId = "other-type", type = 2))
        }
        val withRows = MineWallpaperWatchListFragment.newInstance("title", 1, MineWallpaperWatchListFragment.INDEX_WATCH)
        // No rows have type 10, so this page must end in its empty state.
        val empty = MineWallpaperWatchListFragment.newInstance("title", 10, MineWallpaperWatchListFragment.INDEX_WATCH)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val pager = ViewPager2(activity)
        pager.id = View.generateViewId()
        activity.setContentView(pager)
        pager.adapter = LazyCommonViewPageFrgAdapter(activity, listOf(withRows, empty))
        // Neither page has loaded yet: only the current pager page (index 0) is ever created.
        assertNull(empty.shouldHideBottom())

        waitFor { withRows.shouldHideBottom() != null }
        val list = withRows.binding.rvWallpapers
        // Measuring and laying out the list creates its view holders, so
        // findViewHolderForAdapterPosition has something to return.
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        assertEquals(true, withRows.shouldHideBottom())
        assertEquals(2, list.adapter!!.itemCount)
        // "newer" was inserted last but sits at position 0, which shows newest-first order. The
        // type-2 row is left out, so the count is 2.
        assertEquals("newer", (list.findViewHolderForAdapterPosition(0)!!.itemView as TextView).text.toString())
        // The second page is still null here because the pager has not shown it.
        assertNull(empty.shouldHideBottom())

        // Selecting page 1 creates that page and starts its query, which finds nothing and so
        // answers false.
        pager.currentItem = 1
        waitFor { empty.shouldHideBottom() != null }
        assertEquals(false, empty.shouldHideBottom())
        assertEquals(0, empty.binding.rvWallpapers.adapter!!.itemCount)
    }
}
