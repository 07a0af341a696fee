/*
 * Gives a ViewPager2 the fragments it was built with, by position. The page count is the list's
 * size, and each position returns that same instance rather than a new fragment.
 */
package com.quavafen.wallpaper.realpage.mine

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pages a fixed list of fragments in a ViewPager2. A page is only added when it is shown or next to it, and
 * only the current page is resumed, so pages that load in onResume load lazily.
 */
class LazyCommonViewPageFrgAdapter(
    activity: FragmentActivity,
    private val fragments: List<Fragment>
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]
}
