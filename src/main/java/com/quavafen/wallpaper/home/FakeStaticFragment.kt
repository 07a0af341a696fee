/*
 * Hosts a single category fragment in a content container and turns the search bar into a rotating
 * display of hot words that opens search screens when tapped. initView adds the child fragment, or
 * reuses one already held under the same tag, and then wires search. initSearch observes the view
 * model's hot-word data and starts loading it; each emission posts slideRunnable on the
 * main-thread handler. slideRunnable writes one word into the search text and reposts itself.
 * onDestroyView removes those posts before the view goes away.
 */
package com.quavafen.wallpaper.home

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.syteza.server.ctseligib.a.databinding.FragmentFakeStaticBinding
import com.quavafen.template.StringCipher
import com.quavafen.wallpaper.R
import com.quavafen.wallpaper.realpage.search.vm.SearchViewModel
import com.tools.base.utils.StatTracker
import com.obraren.tool.base.ext.onClick
import com.obraren.tool.base.fragment.AbstractFragment
import com.obraren.tool.base.live.Live

@Route(path = "/fake/staticFragment")
class FakeStaticFragment : AbstractFragment<FragmentFakeStaticBinding>() {

    /**
     * Holds the hot-word data that both the observer in initSearch and slideRunnable read.
     */
    private val searchViewModel = SearchViewModel()
    /**
     * Bound to the main looper, so slideRunnable writes to the text view on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var paused = false
    /**
     * Next word to show; it survives between runs, e.g. with 3 words it shows 0, 1, 2 and is then
     * reset to 0.
     */
    private var slideIndex = 0

    var displayMode: Int = 1

    var tabIndex: Int = 0

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFakeStaticBinding {
        return FragmentFakeStaticBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        val tag = StringCipher.decrypt("")
        // Reusing a child found by tag keeps a recreated view from stacking a second HomeInnerFrg
        // into fl_content.
        val existing = childFragmentManager.findFragmentByTag(tag)
        val frg = existing ?: HomeInnerFrg.create(2, 0)
        if (existing == null) {
            // The now-variant adds the child synchronously, so it exists before initSearch runs;
            // allowing state loss avoids an exception after state is saved.
            childFragmentManager.beginTransaction()
                .add(com.syteza.server.ctseligib.a.R.id.fl_content, frg, tag)
                .commitNowAllowingStateLoss()
        }
        initEvents()
        initSearch()
    }

    override fun initData() {}

    override fun onDestroyView() {
        // Drops pending posts so slideRunnable never touches binding once the view is destroyed.
        handler.removeCallbacks(slideRunnable)
        super.onDestroyView()
    }

    private fun initEvents() {}

    fun onRefresh() {}

    private fun initSearch() {
        // Every emission posts a run, which restarts the word rotation.
        Live.observe(searchViewModel.getHotWordsLiveData()) {
            handler.post(slideRunnable)
        }

        searchViewModel.loadHotWords()

        // Bind click on search icon
        binding.searchIcon.onClick {
            val searchHint = resources.getString(R.string.search_wallpaper)
            val text = binding.searchText.text.toString()
            // The default hint is not passed on as a keyword
            val keyword = if (searchHint == text) "" else text
            StatTracker.track(
                StringCipher.decrypt(""),
                StringCipher.decrypt("")
            )
            val route = StringCipher.decrypt("")
            ARouter.getInstance()
                .build(route)
                .withString(StringCipher.decrypt(""), keyword)
                .navigation()
            activity?.overridePendingTransition(R.anim.activity_fade_enter, R.anim.activity_fade_exit)
        }

        // Bind click on search text
        binding.searchText.onClick {
            // Unlike the icon, tapping the text opens its route without passing any keyword.
            StatTracker.track(StringCipher.decrypt(""), StringCipher.decrypt(""))
            val route = StringCipher.decrypt("")
            ARouter.getInstance().build(route).navigation()
            activity?.overridePendingTransition(R.anim.activity_fade_enter, R.anim.activity_fade_exit)
        }
    }

    // Cycles the search text through the loaded words every 5 seconds
    private val slideRunnable = object : Runnable {
        override fun run() {
            val currentWords = searchViewModel.getHotWordsLiveData().value
            // A null or empty list ends the loop, because nothing is reposted.
            if (currentWords != null && currentWords.isNotEmpty()) {
                // Guards against a list that shrank since the last run, as well as against normal
                // wrap-around.
                if (slideIndex >= currentWords.size) {
                    slideIndex = 0
                }
                binding.searchText.text = currentWords[slideIndex]
                slideIndex++
                handler.postDelayed(this, 5000)
            }
        }
    }
}
