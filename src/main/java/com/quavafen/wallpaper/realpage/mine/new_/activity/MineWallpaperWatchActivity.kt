/*
 * Shows a screen of up to three tabs, each holding a MineWallpaperWatchListFragment, paged with a
 * ViewPager2 and a row of tab views. initView first styles the back icon, the empty state and the
 * tab bar for whichever UserState theme is active. It then reads the type extra from the launching
 * intent into pageType, picks tabTitles from it, sets the title, wires the tab clicks and builds
 * the pager. Tab clicks and page swipes both end in updateTabStyle, which restyles the tabs for
 * the theme and asks the selected fragment whether the bottom layout should hide. setupViewPager
 * depends on tabTitles, so it must run after tabTitles is chosen.
 */
package com.quavafen.wallpaper.realpage.mine.new_.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View

import androidx.viewpager2.widget.ViewPager2

import com.alibaba.android.arouter.facade.annotation.Route
import com.quavafen.template.StringCipher
import com.quavafen.wallpaper.R
import com.quavafen.wallpaper.databinding.ActivityCommonWallpaperWatchBinding
import com.quavafen.wallpaper.realpage.mine.LazyCommonViewPageFrgAdapter
import com.quavafen.wallpaper.realpage.mine.new_.MineWallpaperWatchListFragment
import com.tools.base.utils.UserState
import com.xm.ark.utils.PxUtils
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.base.ext.show
import com.obraren.tool.base.ext.applyShapeBackground
import com.obraren.tool.utils.StatusBarUtils

import java.util.ArrayList

import unnamed.AppPrefs

/**
 * Registers the activity with ARouter under this path, so it can be opened by route as well as
 * through Launcher.start.
 */
@Route(path = "/wallpaper/CommonWallpaperWatchActivity")
class MineWallpaperWatchActivity :
    AbstractActivity<ActivityCommonWallpaperWatchBinding>() {
    /**
     * Holds the intent's type extra once initView has run. It is shown as the title and passed to
     * every fragment, and it stays empty until initView runs.
     */
    private var pageType = ""

    //所有tag
    var tabTitles: Array<String> = arrayOf(StringCipher.decrypt(""), StringCipher.decrypt(""))

    //所有fragment
    val fragments = ArrayList<MineWallpaperWatchListFragment>()

    /**
     * Inflates the layout binding without a parent view; every view touched below comes from this
     * binding.
     */
    override fun inflateBinding(inflater: LayoutInflater): ActivityCommonWallpaperWatchBinding {
        return ActivityCommonWallpaperWatchBinding.inflate(inflater)
    }

    /**
     * Has no body; all of this screen's setup happens in initView.
     */
    override fun initData() {

    }

    /**
     * Setup runs in three stages: theme styling, tab selection from the intent type, then
     * listeners and pager. The later stages read state, tabTitles and pageType, that the earlier
     * stages write.
     */
    override fun initView() {
        StatusBarUtils.setLightMode(this, false)
        // Only the first theme check that passes is applied, so if more than one check could be
        // true at once, the order of this chain decides the look. The papaw theme hides the empty
        // image and keeps only the empty text.
        if (UserState.isPapawTheme()) {
            binding.ivBack.setImageResource(R.drawable.ic_sys_papaw_back)
            binding.ivEmpty.visibility = View.GONE
            binding.tvEmpty.text = StringCipher.decrypt("")
        } else if (UserState.isPlanetTheme()) {
            // The planet theme swaps the back icon and the empty image, clears the empty text and
            // gives the tab bar a shape background with an inset.
            binding.ivBack.setImageResource(R.drawable.icon_back_planet)
            binding.tvEmpty.text = ""
            binding.ivEmpty.setImageResource(R.drawable.img_no_record_planet)
            // The five decrypted strings are passed straight to the extension that builds the tab
            // bar's shape background.
            binding.llTabBar.applyShapeBackground(
                StringCipher.decrypt(""), StringCipher.decrypt(""), StringCipher.decrypt(""),
                StringCipher.decrypt(""), StringCipher.decrypt("")
            )
            // Puts a 4 dp inset on every side of the tab bar, converted to pixels so the gap
            // scales with screen density.
            binding.llTabBar.setPadding(
                PxUtils.dip2px(4f),
                PxUtils.dip2px(4f),
                PxUtils.dip2px(4f),
                PxUtils.dip2px(4f)
            )
        } else if (UserState.isGrassTheme()) {
            // The grass theme changes only the back icon and the tab bar background. It adds no
            // padding, so the tab bar keeps its layout padding.
            binding.ivBack.setImageResource(R.drawable.icon_back_grass)
            binding.llTabBar.applyShapeBackground(
                StringCipher.decrypt(""), StringCipher.decrypt(""), StringCipher.decrypt(""),
                StringCipher.decrypt(""), StringCipher.decrypt("")
            )
        } else if (UserState.isTabletopTheme()) {
            // The tabletop theme shows the header view, fills the root with a solid color and
            // shows only the empty image, hiding the empty text.
            binding.viewHeader.visibility = View.VISIBLE
            // Color.parseColor throws IllegalArgumentException for text it cannot read as a color,
            // so each decrypted value here must be a valid color string.
            binding.clRoot.setBackgroundColor(Color.parseColor(StringCipher.decrypt("")))
            binding.ivBack.setImageResource(R.drawable.icon_sys_tabletop_back_black)
            binding.tvEmpty.visibility = View.GONE
            binding.ivEmpty.setImageResource(R.drawable.tabletop_icon_empty)
        } else if (UserState.isPlayhouseTheme()) {
            // The playhouse theme combines a root color, the header, an empty image and a padded
            // shape tab bar.
            binding.clRoot.setBackgroundColor(Color.parseColor(StringCipher.decrypt("")))
            binding.ivBack.setImageResource(R.drawable.icon_back_playhouse)
            binding.viewHeader.show()
            binding.tvEmpty.text = ""
            // The tab bar shape here is built the same way as in the planet branch; only the
            // decrypted arguments feed it.
            binding.llTabBar.applyShapeBackground(
                StringCipher.decrypt(""), StringCipher.decrypt(""), StringCipher.decrypt(""),
                StringCipher.decrypt(""), StringCipher.decrypt("")
            )
            // Same 4 dp inset as the planet and endless themes.
            binding.llTabBar.setPadding(
                PxUtils.dip2px(4f),
                PxUtils.dip2px(4f),
                PxUtils.dip2px(4f),
                PxUtils.dip2px(4f)
            )
            binding.ivEmpty.setImageResource(R.drawable.img_no_record_playhouse)
        } else if (UserState.isAwesomeTheme()) {
            // The awesome theme uses solid colors on the pager and the tab bar instead of a shape,
            // and hides the empty image.
            binding.ivBack.setImageResource(R.drawable.ic_sys_back_awesome)
            binding.viewHeader.show()
            binding.tvEmpty.text = StringCipher.decrypt("")
            // This color is set on the pager itself, so it shows behind each fragment page.
            binding.viewPager.setBackgroundColor(Color.parseColor(StringCipher.decrypt("")))
            binding.llTabBar.setBackgroundColor(Color.parseColor(StringCipher.decrypt("")))
            binding.ivEmpty.visibility = View.GONE
        } else if (UserState.isEndlessTheme()) {
            // The endless theme sets the empty image and text and gives the tab bar a padded shape
            // background.
            binding.ivBack.setImageResource(R.drawable.ic_sys_back_endless)
            binding.ivEmpty.setImageResource(R.drawable.img_no_record_endless)
            binding.tvEmpty.text = StringCipher.decrypt("")
            binding.llTabBar.applyShapeBackground(
                StringCipher.decrypt(""), StringCipher.decrypt(""), StringCipher.decrypt(""),
                StringCipher.decrypt(""), StringCipher.decrypt("")
            )
            binding.llTabBar.setPadding(
                PxUtils.dip2px(4f),
                PxUtils.dip2px(4f),
                PxUtils.dip2px(4f),
                PxUtils.dip2px(4f)
            )
        } else if (UserState.isEverchangingTheme()) {
            // In the everchanging theme only the empty image changes; the back icon, the texts and
            // the tab bar keep their layout defaults.
            binding.ivEmpty.setImageResource(R.drawable.everchanging_icon_empty)
        } else {
            // Fallback for every other theme: the default empty image and text.
            binding.ivEmpty.setImageResource(R.drawable.icon_lazy_list_empty)
            binding.tvEmpty.text = StringCipher.decrypt(if (UserState.isEverchangingTheme()) "" else "")
        }

        // getStringExtra returns null when the extra is missing, and toString() then turns it into
        // the text "null". pageType is therefore never null, and a missing extra matches none of
        // the branches below.
        val type = intent.getStringExtra(StringCipher.decrypt("")).toString()
        pageType = type
        // If no branch matches, tabTitles keep the two field defaults and clTab2 keeps the
        // visibility set in the layout.
        when (type) {
            StringCipher.decrypt("") -> {
                // This type gets two tabs only when the shared flag is set and none of the four
                // all-tabs theme checks is true; in every other case it gets three.
                if (AppPrefs.isSharedFlag()
                    && !UserState.isAllTabsTheme() && !UserState.isAllTabsVariant() && !UserState.isAllTabsFlavor() && !UserState.isAllTabsEdition()
                ) {
                    // Two titles mean setupViewPager adds two fragments, so the third tab is
                    // hidden to keep the tab views in step with the pages.
                    tabTitles = arrayOf(StringCipher.decrypt(""), StringCipher.decrypt(""))
                    binding.clTab2.visibility = View.GONE
                } else {
                    // Three titles, so the third tab is shown and setupViewPager can add a third
                    // fragment.
                    tabTitles = arrayOf(StringCipher.decrypt(""), StringCipher.decrypt(""), StringCipher.decrypt(""))
                    binding.clTab2.visibility = View.VISIBLE
                }
            }
            // These two types share the same two-tab layout with the third tab hidden.
            StringCipher.decrypt(""), StringCipher.decrypt("") -> {
                tabTitles = arrayOf(StringCipher.decrypt(""), StringCipher.decrypt(""))
                binding.clTab2.visibility = View.GONE
            }

        }

        // The title shows the raw type string taken from the intent.
        binding.tvTitle.text = pageType

        // The listeners are wired before the pager is built, and both steps come after tabTitles
        // has been settled above.
        bindClickListeners()
        setupViewPager()
    }

    /**
     * 绑定点击事件
     */
    private fun bindClickListeners() {
        // The back icon just closes the activity and returns nothing to the caller.
        binding.ivBack.setOnClickListener {
            finish()
        }

        // setCurrentItem does not fire onPageSelected when the page is already current, so the
        // style is also applied directly. updateTabStyle sets the same state on repeat calls, so
        // it running twice when the page does change gives the same result.
        binding.clTab0.setOnClickListener {
            binding.viewPager.setCurrentItem(0)
            updateTabStyle(0)
        }

        // Same pattern for the second tab: move the pager, then restyle.
        binding.clTab1.setOnClickListener {
            binding.viewPager.setCurrentItem(1)
            updateTabStyle(1)
        }

        // The third tab is only reachable when it is visible, which initView allows only in the
        // three-tab case.
        binding.clTab2.setOnClickListener {
            binding.viewPager.setCurrentItem(2)
            updateTabStyle(2)
        }
    }

    /**
     * 设置ViewPager和tab联动
     */
    private fun setupViewPager() {
        // Fragments are added in tabTitles order, so fragment index matches pager position and tab
        // index. A title that matches no branch adds no fragment, and the list then ends up
        // shorter than tabTitles.
        for (tab in tabTitles) {
            when (tab) {
                StringCipher.decrypt("") -> {
                    // The first tab's fragment gets 1 as its second argument; the other two get 2
                    // and 10. All three share pageType and INDEX_WATCH.
                    fragments.add(
                        MineWallpaperWatchListFragment.newInstance(
                            pageType, 1, MineWallpaperWatchListFragment.INDEX_WATCH
                        )
                    )
                    // Each tab's label is set at the same time as its fragment is added, so only
                    // tabs that have a page get a label here.
                    binding.tvTab0.text = StringCipher.decrypt("")
                }

                // Second tab: fragment argument 2, label on tvTab1.
                StringCipher.decrypt("") -> {
                    fragments.add(
                        MineWallpaperWatchListFragment.newInstance(
                            pageType, 2, MineWallpaperWatchListFragment.INDEX_WATCH
                        )
                    )
                    binding.tvTab1.text = StringCipher.decrypt("")
                }

                // Third tab: fragment argument 10, label on tvTab2. This only appears in the
                // three-title case.
                StringCipher.decrypt("") -> {
                    fragments.add(
                        MineWallpaperWatchListFragment.newInstance(
                            pageType, 10, MineWallpaperWatchListFragment.INDEX_WATCH
                        )
                    )
                    binding.tvTab2.text = StringCipher.decrypt("")
                }
            }
        }

        // The adapter is built over the fragments list filled just above, so the list must be
        // complete before this line.
        binding.viewPager.adapter = LazyCommonViewPageFrgAdapter(this, fragments)
        // The page callback is registered only after this point, so the first page's style and
        // bottom-layout state come from the direct call that follows.
        binding.viewPager.setCurrentItem(0)
        updateTabStyle(0)

        // 设置页面变化监听
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Keeps the tab styling and bottom layout in step when the user swipes between pages
            // rather than tapping a tab.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updateTabStyle(position)
            }

            // Only forwards to the base callback; scroll progress does not change the tab styling.
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            // Only forwards to the base callback; scroll state changes do not affect the tabs.
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }
        })
    }
    /**
     * 更新tab样式
     */
    private fun updateTabStyle(position: Int) {
        // 隐藏底部ui
        val hiddenLayout = fragments.get(position).shouldHideBottom()
        // shouldHideBottom can return null, and then the bottom layout is left as it is. For
        // example, true gives setBottomLayoutVisible(false). position must be a valid index into
        // fragments, because get throws for an index past its end.
        hiddenLayout?.let { setBottomLayoutVisible(!hiddenLayout) }
        // The grass theme resets all three tabs (text color, decor, indicator, background) and
        // then gives only the selected tab a shape background.
        if (UserState.isGrassTheme()) {
            // 草
            binding.tvTab0.setTextColor(Color.parseColor(StringCipher.decrypt("")))
            binding.tvTab1.setTextColor(Color.parseColor(StringCipher.decrypt("")))
            binding.tvTab2.setTextColor(Color.parseColor(StringCipher.decrypt("")))
            binding.tabDecor0.visibility = View.GONE
            binding.tabDecor1.visibility = View.GONE
            binding.tabDecor2.visibility = View.GONE
            binding.tabIndicator0.visibility = View.GONE
            binding.tabIndicator1.visibility = View.GONE
            binding.tabIndicator2.visibility = View.GONE
            // The backgrounds are cleared first so that, after the when below, only the selected
            // tab has a shape.
            binding.clTab0.background = null
            binding.clTab1.background = null
            binding.clTab2.background = null
            when (position) {
                0 -> {
                    // Position 0 selected: only the first tab gets the shape background.
                    binding.clTab0.applyShapeBackground(
                        StringCipher.decrypt(""), StringCipher.decrypt(""), StringCipher.decrypt(""),
                        StringCipher.decrypt(""), StringCipher.decrypt("")
                    )
                }

                1 -> {
                    binding.clTab1.applyShapeBackground(
                        StringCipher.decrypt(""), StringCipher.decrypt(""), StringCipher.decrypt(""),
                        StringCipher.decrypt(""), StringCipher.decrypt("")
                    )
                }

                2 -> {
                    binding.clTab2.applyShapeBackground(
                        StringCipher.decrypt(""), StringCipher.decrypt(""), StringCipher.decrypt(""),
                        StringCipher.decrypt(""), StringCipher.decrypt("")
                    )
                }
            }

        } else if (UserState.isPapawTheme()) {
            // The papaw theme resets every tab to the same drawable, text color and normal weight
            // with no indicator, then marks the selected tab with its indicator and bold text.
            binding.clTab0.setBackgroundResource(R.drawable.radius_12_ffffffff)
            binding.clTab1.setBackgroundResource(R.drawable.radius_12_ffffffff)
            binding.clTab2.setBackgroundResource(R.drawable.radius_12_ffffffff)
            binding.tvTab0.setTextColor(Color.parseColor(StringCipher.decrypt("")))
            binding.tvTab1.setTextColor(Color.parseColor(StringCipher.decrypt("")))
            binding.tvTab2.setTextColor(Color.parseColor(StringCipher.decrypt("")))

            binding.tabDecor0.visibility = View.GONE
            binding.tabDecor1.visibility = View.GONE
            binding.tabDecor2.visibility = View.GONE
            binding.tabIndicator0.visibility = View.GONE
            binding.tabIndicator1.visibility = View.GONE
            binding.tabIndicator2.visibility = View.GONE
            // Every typeface is built from tvTab0's current one, so all three tabs share its
            // family. NORMAL clears any bold left by an earlier selection before the selected tab
            // is bolded again.
            binding.tvTab1.setTypeface(
                Typeface.create(
                    binding.tvTab0.typeface,
                    Typeface.NORMAL
                ), Typeface.NORMAL
            )
            binding.tvTab0.setTypeface(
                Typeface.create(
                    binding.tvTab0.typeface, Typeface.NORMAL
                ), Typeface.NORMAL
            )
            binding.tvTab2.setTypeface(
                Typeface.create(
                    binding.tvTab0.typeface, Typeface.NORMAL
                ), Typeface.NORMAL
            )
            when (position) {
                0 -> {
                    binding.tabIndicator0.visibility = View.VISIBLE
                    // The BOLD style argument makes the TextView draw the selected tab bold on top
                    // of the normal typeface built from tvTab0.
                    binding.tvTab0.setTypeface(
                        Typeface.create(
                            binding.tvTab0.typeface, Typeface.NORMAL
                        ), Typeface.BOLD
                    )
                }

                1 -> {
                    binding.tabIndicator1.visibility = View.VISIBLE
                    binding.tvTab1.setTypeface(
                        Typeface.create(
                            binding.tvTab0.typeface, Typeface.NORMAL
                        ), Typeface.BOLD
                    )
                }

                2 -> {
                    binding.tabIndicator2.visibility = View.VISIBLE
                    binding.tvTab2.setTypeface(
                        Typeface.create(
                            binding.tvTab0.typeface, Typeface.NORMAL
                        ), Typeface.BOLD
                    )
                }
            }
        } else if (UserState.isTabletopTheme()) {
            // 桌游
            binding.tabMark0.visibility = View.GONE
            binding.tabMark1.visibility = View.GONE
            binding.clTab0.setBackgroundResource(R.drawable.radius_12_ffffffff)
            binding.clTab1.setBackgroundResource(R.drawable.radius_12_ffffffff)
            binding.clTab2.setBackgroundResource(R.drawable.radius_12_ffffffff)
            // Base color for all three tabs; the selected tab is then given its own color in the
            // when below.
            binding.tvTab0.setTextColor(Color.parseColor(StringCipher.decrypt("")))
            binding.tvTab1.setTextColor(Color.parseColor(StringCipher.decrypt("")))
            binding.tvTab2.setTextColor(Color.parseColor(StringCipher.decrypt("")))

            binding.tabDecor0.visibility = View.GONE
            binding.tabDecor1.visibility = View.GONE
            binding.tabDecor2.visibility = View.GONE
            binding.tabIndicator0.visibility = View.GONE
            binding.tabIndicator1.visibility = View.GONE
            binding.tabIndicator2.visibility = View.GONE
            // Same reset to normal weight as the papaw branch, again built from tvTab0's typeface.
            binding.tvTab1.setTypeface(
                Typeface.create(
                    binding.tvTab0.typeface,
                    Typeface.NORMAL
                ), Typeface.NORMAL
            )
            binding.tvTab0.setTypeface(
                Typeface.create(
                    binding.tvTab0.typeface, Typeface.NORMAL
                ), Typeface.NORMAL
            )
            binding.tvTab2.setTypeface(
                Typeface.create(
                    binding.tvTab0.typeface, Typeface.NORMAL
                ), Typeface.NORMAL
            )

            when (position) {
                0 -> {
                    // Position 0: show the first mark, then recolor and bold the first label.
                    binding.tabMark0.visibility = View.VISIBLE
                    binding.tvTab0.setTextColor(
                        Color.parseColor(StringCipher.decrypt(""))
                    )
                    binding.tvTab0.setTypeface(
                        Typeface.create(
                            binding.tvTab0.typeface,
                            Typeface.NORMAL
                        ), Typeface.BOLD
                    )
                }

                1 -> {
                    // Position 1: show the second mark, then recolor and bold the second label.
                    binding.tabMark1.visibility = View.VISIBLE
                    binding.tvTab1.setTextColor(
                        Color.parseColor(StringCipher.decrypt(""))
                    )
                    binding.tvTab1.setTypeface(
                        Typeface.create(
                            binding.tvTab0.typeface,
                            Typeface.NORMAL
                        ), Typeface.BOLD
                    )
                }

                // Position 2 has no mark view, so only its color and weight change.
                2 -> {
                    binding.tvTab2.setTextColor(
                        Color.parseColor(StringCipher.decrypt(""))
                    )
                    binding.tvTab2.setTypeface(
                        Typeface.create(
                            binding.tvTab0.typeface,
                            Typeface.NORMAL
                        ), Typeface.BOLD
                    )
                }
            }
        } else if (UserState.isPlanetTheme()) {
            // 星球
            binding.tabDecor0.visibility = View.GONE
            // The planet theme handles only two tabs. It clears the first two backgrounds and
            // decors and leaves the third tab untouched.
            binding.tabDecor1.visibility = View.GONE
            binding.clTab0.background = null
            binding.clTab1.background = null
            // Only positions 0 and 1 are styled. The selected tab gets the shape background, and
            // both labels are recolored each time, so the choice of colors follows the selection.
            when (position) {
                0 -> {
                    binding.clTab0.applyShapeBackground(
                        StringCipher.decrypt(""), StringCipher.decrypt(""), StringCipher.decrypt(""),
                        StringCipher.decrypt(""), StringCipher.decrypt("")
                    )
                    binding.tvTab0.setTextColor(Color.parseColor(StringCipher.decrypt("")))
                    binding.tvTab1.setTextColor(Color.parseColor(StringCipher.decrypt("")))
                }

                1 -> {
                    // Position 1: the second tab gets the shape, and both label colors are set for
                    // that state.
                    binding.clTab1.applyShapeBackground(
                        StringCipher.decrypt(""), StringCipher.decrypt(""), StringCipher.decrypt(""),
                        StringCipher.decrypt(""), StringCipher.decrypt("")
                    )
                    binding.tvTab0.setTextColor(Color.parseColor(StringCipher.decrypt("")))
                    binding.tvTab1.setTextColor(Color.parseColor(StringCipher.decrypt("")))
                }
            }
        } else if (UserState.isPlayhouseTheme()) {
            // 小房子
            binding.tabDecor0.visibility = View.GONE
            // The playhouse theme follows the same two-tab pattern as the planet theme: clear
            // both, then shape and recolor by position.
            binding.tabDecor1.visibility = View.GONE
            binding.clTab0.background = null
            binding.clTab1.background = null
            // Any position other than 0 or 1 leaves both tab backgrounds cleared and the label
            // colors as they were.
            when (position) {
                0 -> {
                    binding.clTab0.applyShapeBackground(
                        StringCipher.decrypt(""), StringCipher.decrypt(""), StringCipher.decrypt(""),
                        StringCipher.decrypt(""), StringCipher.decrypt("")
                    )
                    binding.tvTab0.setTextColor(Color.parseColor(StringCipher.decrypt("")))
                    binding.tvTab1.setTextColor(Color.parseColor(StringCipher.decrypt("")))
                }

                1 -> {
                    binding.clTab1.applyShapeBackground(
                        StringCipher.decrypt(""), StringCipher.decrypt(""), StringCipher.decrypt(""),
                        StringCipher.decrypt(""), StringCipher.decrypt("")
                    )
                    binding.tvTab0.setTextColor(Color.parseColor(StringCipher.decrypt("")))
                    binding.tvTab1.setTextColor(Color.parseColor(StringCipher.decrypt("")))
                }
            }
        } else if (UserState.isAwesomeTheme()) {
            // The awesome theme clears all backgrounds and decors, and marks the selection by text
            // color alone.
            binding.tabDecor0.visibility = View.GONE
            binding.tabDecor1.visibility = View.GONE
            binding.tabDecor2.visibility = View.GONE
            binding.clTab0.background = null
            binding.clTab1.background = null
            binding.clTab2.background = null
            // Each position sets all three label colors, so no separate reset step is needed
            // before it.
            when (position) {
                0 -> {
                    binding.tvTab0.setTextColor(Color.parseColor(StringCipher.decrypt("")))
                    binding.tvTab1.setTextColor(Color.parseColor(StringCipher.decrypt("")))
                    binding.tvTab2.setTextColor(
                        Color.parseColor(
                            StringCipher.decrypt("")
                        )
                    )
                }

                1 -> {
                    binding.tvTab0.setTextColor(Color.parseColor(StringCipher.decrypt("")))
                    binding.tvTab1.setTextColor(Color.parseColor(StringCipher.decrypt("")))
                    binding.tvTab2.setTextColor(
                        Color.parseColor(
                            StringCipher.decrypt("")
                        )
                    )
                }

                2 -> {
                    binding.tvTab0.setTextColor(Color.parseColor(StringCipher.decrypt("")))
                    binding.tvTab1.setTextColor(Color.parseColor(StringCipher.decrypt("")))
                    binding.tvTab2.setTextColor(
                        Color.parseColor(
                            StringCipher.decrypt("")
                        )
                    )
                }
            }
        } else if (UserState.isEndlessTheme()) {
            // 无穷刷
            binding.tabDecor0.visibility = View.GONE
            // The endless theme handles two tabs: the selected one gets a shape background and the
            // other's background is cleared.
            binding.tabDecor1.visibility = View.GONE
            binding.clTab0.background = null
            binding.clTab1.background = null
            when (position) {
                0 -> {
                    binding.tvTab0.setTextColor(Color.parseColor(StringCipher.decrypt("")))
                    binding.tvTab1.setTextColor(Color.parseColor(StringCipher.decrypt("")))
                    binding.clTab0.applyShapeBackground(
                        StringCipher.decrypt(""), StringCipher.decrypt(""), StringCipher.decrypt(""),
                        StringCipher.decrypt(""), StringCipher.decrypt("")
                    )
                    // Clears the unselected second tab's background once more after the first tab
                    // gets its shape.
                    binding.clTab1.background = null
                }

                1 -> {
                    binding.tvTab0.setTextColor(Color.parseColor(StringCipher.decrypt("")))
                    binding.tvTab1.setTextColor(Color.parseColor(StringCipher.decrypt("")))
                    binding.clTab1.applyShapeBackground(
                        StringCipher.decrypt(""), StringCipher.decrypt(""), StringCipher.decrypt(""),
                        StringCipher.decrypt(""), StringCipher.decrypt("")
                    )
                    // Clears the unselected first tab's background, mirroring the position 0 case.
                    binding.clTab0.background = null
                }
            }
        } else {
            // For every other theme, each position sets all three backgrounds and all three text
            // colors. The selected tab gets the radiu_12_ff000000 drawable and the others get
            // radius_12_ffffffff.
            when (position) {
                0 -> {
                    binding.clTab0.setBackgroundResource(R.drawable.radiu_12_ff000000)
                    binding.clTab1.setBackgroundResource(R.drawable.radius_12_ffffffff)
                    binding.clTab2.setBackgroundResource(R.drawable.radius_12_ffffffff)
                    binding.tvTab0.setTextColor(Color.parseColor(StringCipher.decrypt("")))
                    binding.tvTab1.setTextColor(Color.parseColor(StringCipher.decrypt("")))
                    binding.tvTab2.setTextColor(Color.parseColor(StringCipher.decrypt("")))
                }

                1 -> {
                    binding.clTab0.setBackgroundResource(R.drawable.radius_12_ffffffff)
                    binding.clTab1.setBackgroundResource(R.drawable.radiu_12_ff000000)
                    binding.clTab2.setBackgroundResource(R.drawable.radius_12_ffffffff)
                    binding.tvTab0.setTextColor(Color.parseColor(StringCipher.decrypt("")))
                    binding.tvTab1.setTextColor(Color.parseColor(StringCipher.decrypt("")))
                    binding.tvTab2.setTextColor(Color.parseColor(StringCipher.decrypt("")))
                }

                2 -> {
                    binding.clTab0.setBackgroundResource(R.drawable.radius_12_ffffffff)
                    binding.clTab1.setBackgroundResource(R.drawable.radius_12_ffffffff)
                    binding.clTab2.setBackgroundResource(R.drawable.radiu_12_ff000000)
                    binding.tvTab0.setTextColor(Color.parseColor(StringCipher.decrypt("")))
                    binding.tvTab1.setTextColor(Color.parseColor(StringCipher.decrypt("")))
                    binding.tvTab2.setTextColor(Color.parseColor(StringCipher.decrypt("")))
                }
            }
        }
    }

    /**
     * Shows or hides the bottom layout. The grass theme always hides it and returns early,
     * whatever value is passed.
     */
    fun setBottomLayoutVisible(visible: Boolean) {
        if (UserState.isGrassTheme()) {
            //草地隐藏底部
            binding?.llBottom?.visibility = View.GONE
            return
        }
        // Outside the grass theme, visible maps straight to VISIBLE and false maps to GONE, so the
        // hidden layout takes no space.
        if (visible) {
            binding?.llBottom?.visibility = View.VISIBLE
        } else {
            binding?.llBottom?.visibility = View.GONE
        }
    }

    fun onPostInit() {

    }

    companion object Launcher {
        /**
         * Builds an explicit intent for this activity and stores type under the extra key that
         * initView reads; the two keys must stay the same. No FLAG_ACTIVITY_NEW_TASK is added, so
         * context should be an Activity for startActivity to succeed.
         */
        fun start(context: Context, type: String) {
            val intent = Intent(context, MineWallpaperWatchActivity::class.java)
            // The type passed here decides the title and, through initView's when, how many tabs
            // and fragments the screen gets.
            intent.putExtra(StringCipher.decrypt(""), type)
            context.startActivity(intent)
        }
    }

}
