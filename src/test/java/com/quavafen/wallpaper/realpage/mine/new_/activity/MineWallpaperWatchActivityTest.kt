/*
 * Opens the watch screen the way a user does: start() is called from a host activity, and the
 * intent it fires is used to build the screen. Every open stops at a
 * StringIndexOutOfBoundsException thrown from Color.parseColor. expectHiddenColour checks that
 * exception, then idles the main looper, and the tests assert on what the screen had already set
 * up: its title, its back button, how many tabs it has and how clicking a tab switches the page.
 * The shared review flag and the skin preference decide the tab count. Both are reset after each
 * test.
 */
package com.quavafen.wallpaper.realpage.mine.new_.activity

import android.app.Activity
import android.os.Looper
import android.view.View
import com.blankj.utilcode.util.Utils
import com.obraren.tool.utils.PrefsUtils
import com.tools.base.utils.UserState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AppPrefs

/**
 * The screen as a user opens it (MineWallpaperWatchActivity.start from another screen). Its tab colours are hidden
 * strings (Color.parseColor("")), so every start ends in updateTabStyle with StringIndexOutOfBoundsException; these
 * tests check what the screen has done up to there and assert that the hidden colour is what stops it.
 */
@RunWith(RobolectricTestRunner::class)
class MineWallpaperWatchActivityTest {

    /**
     * The utility library needs the application before the screen or the prefs helpers can use it.
     */
    @Before
    fun useThisTestsApp() {
        Utils.init(RuntimeEnvironment.getApplication())
    }

    /**
     * Tests change these two global settings, so both are reset here to keep the tab count of the
     * next test at its default.
     */
    @After
    fun resetFlags() {
        AppPrefs.setSharedFlag(false)
        PrefsUtils.putString(UserState.KEY_SKIN, "")
    }

    /**
     * Only create() is run, never resume, because create already throws. The activity it returns
     * is in whatever state it had reached when the exception was thrown.
     */
    private fun open(type: String): MineWallpaperWatchActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        MineWallpaperWatchActivity.start(host, type)
        // nextStartedActivity is the intent that start() fired, so the screen gets exactly the
        // extras that a real start gives it.
        val controller = Robolectric.buildActivity(MineWallpaperWatchActivity::class.java, shadowOf(host).nextStartedActivity)
        expectHiddenColour { controller.create() }
        return controller.get()
    }

    private fun expectHiddenColour(action: () -> Unit) {
        try {
            action()
            // If the action does not throw, this AssertionError passes the catch below untouched,
            // because only StringIndexOutOfBoundsException is caught.
            throw AssertionError("the hidden tab colour should stop the screen")
        } catch (e: StringIndexOutOfBoundsException) {
            // The first stack frame in android.graphics.Color must be parseColor. If no frame of
            // Color is in the trace, first() throws instead.
            assertEquals("parseColor", e.stackTrace.first { it.className == "android.graphics.Color" }.methodName)
        }
        // Runs the main-thread work that was posted before the exception, so the assertions see it
        // done.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun titleComesFromTheIntentAndBackFinishes() {
        val screen = open("My wallpapers")
        assertEquals("My wallpapers", screen.binding.tvTitle.text.toString())
        // With a title type the pager holds two pages.
        assertEquals(2, screen.binding.viewPager.adapter!!.itemCount)
        screen.binding.ivBack.performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun reviewFlagAndSkinFlagsChooseTwoOrThreeTabs() {
        // the page type that picks its tabs is a hidden "": opening with "" takes that branch
        assertEquals(3, open("").fragments.size)

        // With the shared flag set, the screen builds two fragments and hides the second tab.
        AppPrefs.setSharedFlag(true)
        val review = open("")
        assertEquals(2, review.fragments.size)
        assertEquals(View.GONE, review.binding.clTab2.visibility)

        // The all-tabs skin brings back three pages and the second tab even though the shared flag
        // is still on, so the skin wins over the flag.
        PrefsUtils.putString(UserState.KEY_SKIN, UserState.SKIN_ALL_TABS_FLAVOR)
        val allTabs = open("")
        assertEquals(3, allTabs.binding.viewPager.adapter!!.itemCount)
        assertEquals(View.VISIBLE, allTabs.binding.clTab2.visibility)
    }

    @Test
    fun tappingATabSwitchesThePage() {
        val screen = open("")
        expectHiddenColour { screen.binding.clTab2.performClick() }
        // The pager is already on page 2 when the restyle throws, so the click switches the page
        // before it restyles the tabs.
        assertEquals(2, screen.binding.viewPager.currentItem)
    }
}
