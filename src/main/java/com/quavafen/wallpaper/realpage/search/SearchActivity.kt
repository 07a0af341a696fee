/*
 * Runs the search screen: a search bar, a suggestion panel with saved history tags and hot-word
 * chips, and a result area that pages between two SearchResultFragment tabs. initView builds the
 * adapters and listeners and injects the launch keyword; initData then subscribes to view-model
 * LiveData, starts loading, creates the result fragments and may load an ad. Typing, tapping a
 * history tag, a bus message and the launch keyword all reach search, which debounces, records
 * history and broadcasts the keyword on a MessageBus key tied to this instance. Tab styling
 * depends on which UserState style (A, B, C or none) is active, and the hot-word list also feeds a
 * rotating hint in the search box.
 */
package com.quavafen.wallpaper.realpage.search

import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.RomUtils
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.quavafen.template.StringCipher
import com.quavafen.wallpaper.R
import com.quavafen.wallpaper.databinding.ActivitySearchBinding
import com.quavafen.wallpaper.realpage.chosen.adapter.ChosenListAdapter
import com.quavafen.wallpaper.realpage.chosen.vm.ChosenViewModel
import com.quavafen.wallpaper.realpage.details.control.AdWorkerFactory
import com.quavafen.wallpaper.realpage.middlepage.adapter.PaperBaseAdapter
import com.quavafen.wallpaper.realpage.mine.LazyCommonViewPageFrgAdapter
import com.quavafen.wallpaper.realpage.search.vm.SearchViewModel
import com.quavafen.wallpaper.view.SearchBar
import com.tools.base.utils.FocusUtils
import com.tools.base.utils.StatTracker
import com.tools.base.utils.UserState
import com.xm.ark.adcore.ad.listener.SimpleAdListener
import com.xm.ark.ext.AdWorkerExt
import com.xm.ark.utils.PxUtils
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.base.ext.doOnClick
import com.obraren.tool.base.ext.setShapeStyle
import com.obraren.tool.base.live.observeValue
import com.obraren.tool.core.bus.MessageBus
import com.obraren.tool.utils.SoftInputUtils
import com.obraren.tool.utils.StatusBarUtils
import com.obraren.tool.utils.ThreadUtils
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import unnamed.WechatAccountStore

@Route(path = "/wallpaper/searchActivity")
class SearchActivity : AbstractActivity<ActivitySearchBinding>() {

    /**
     * Filled by ARouter.getInstance().inject in initView from the "keyword" extra; if it is
     * non-empty, initData runs a search with it.
     */
    @JvmField
    @Autowired(name = "keyword")
    var search_keyword : String = ""

    /**
     * Holds the hot words, which are shown as chips in rvHotWords and also read by hintRotator for
     * the search-box hint.
     */
    private val tagAdapter = PaperBaseAdapter()
    /**
     * Built in initView over the view model's history list itself, so changes to that list show up
     * after notifyDataChanged.
     */
    private var historyAdapter : TagAdapter<String>?=null
    private val searchViewModel = SearchViewModel()
    private var fragments = ArrayList<Fragment>()
    /**
     * Index of the next hot word to show as the hint; it wraps back to 0 when it passes the list
     * size.
     */
    private var hintIndex: Int = 0
    private var adWorker: AdWorkerExt ?= null
    /**
     * Time of the last accepted search; it starts at 0, so the first search always passes the
     * debounce in search.
     */
    private var lastSearchTime: Long = 0
    private val mainHandler = Handler(Looper.getMainLooper())
    private val chosenViewModel: ChosenViewModel by lazy {
        ChosenViewModel()
    }
    // 轮播热词作为搜索框提示
    private val hintRotator = object : Runnable {
        override fun run() {
            binding.apply {
                if (tagAdapter.getDataList().isNotEmpty()) {
                    if (hintIndex >= tagAdapter.getDataList().size) {
                        hintIndex = 0
                    }
                    searchBar.editText.hint = tagAdapter.getDataList().get(hintIndex).data.toString()
                    hintIndex++
                }
            }
            mainHandler.postDelayed(this, 5000L)
        }
    }

    override fun initView() {

        var path = StringCipher.encrypt("")
        StatTracker.trackPageView(path)
        // Runs the generated ISyringe, so search_keyword holds the launch extra from here on.
        ARouter.getInstance().inject(this)
        StatusBarUtils.setLightMode(this, false)

        searchViewModel.getHistoryList().let {
            historyAdapter = object : TagAdapter<String>(it) {
                override fun getView(parent: FlowLayout, position: Int, t: String?): View {
                    val view = LayoutInflater.from(this@SearchActivity)
                        .inflate(R.layout.item_search_tag, binding.flowHistory, false)
                    val tag = view.findViewById<TextView>(R.id.tvTag)
                    tag.text = t
                    // Caps tag width at 8 ems on vivo ROMs and 7 elsewhere; longer text is cut to
                    // one line ending in an ellipsis.
                    tag.maxEms = if (RomUtils.isVivo()) 8 else 7
                    tag.isSingleLine = true
                    tag.ellipsize = TextUtils.TruncateAt.END
                    val closeView = view.findViewById<ImageView>(R.id.ivClose)
                    closeView.setOnClickListener {

                        // No notify call happens here; the flow view redraws when the history
                        // observer in initData calls historyAdapter.notifyDataChanged.
                        searchViewModel.getHistoryList().removeAt(position)
                        searchViewModel.saveHistory()
                    }
                    tag.setOnClickListener {

                        // Reads the history entry at the position captured when this view was
                        // built, puts it in the bar, then searches with it.
                        binding.searchBar.setEditText(searchViewModel.getHistoryList()[position])
                        SoftInputUtils.hideSoftInput(this@SearchActivity)
                        search(searchViewModel.getHistoryList().get(position))
                    }
                    return view
                }

            }
        }
        binding.apply {
            flowHistory.adapter = historyAdapter
            searchBar.setOnSearchListener(object : SearchBar.OnSearchListener {
                // Clearing the text or tapping the bar brings the suggestion panel back over the
                // results.
                override fun onTextClear() {
                    layoutSuggest.isVisible = true
                }

                override fun onBack() {
                    StatTracker.trackEvent(StringCipher.encrypt(""), StringCipher.encrypt(""))
                    layoutSuggest.isVisible = false
                    finish()
                }

                override fun onClick() {
                    layoutSuggest.isVisible = true
                }

                override fun onSearch(content: String?, type: Int) {
                    // Hides the suggestions before search, so the check in search does not switch
                    // back to tab 0 for queries typed in the bar.
                    layoutSuggest.isVisible = false
                    content?.let {
                        search(content)
                    }
                }

            })
            btnClearHistory.setOnClickListener {

                // Clears the shared list in place and saves it, so the history adapter, which
                // holds the same list, becomes empty.
                StatTracker.trackEvent(StringCipher.encrypt(""), StringCipher.encrypt(""))

                searchViewModel.getHistoryList().clear()
                searchViewModel.saveHistory()
            }
        }

        //热词
        val layoutManager = FlexboxLayoutManager(this)
        // Row direction with wrapping lets the hot-word chips flow onto several lines, like tags.
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.flexWrap = FlexWrap.WRAP
        binding.rvHotWords.layoutManager = layoutManager
        binding.rvHotWords.adapter = tagAdapter


        binding.layoutTabFirst.doOnClick {

            applyThemeStyle(0)
        }

        binding.layoutTabSecond.doOnClick {
            applyThemeStyle(1)
        }

        // Starts on the first tab; applyThemeStyle also sets viewPager.currentItem.
        applyThemeStyle(0)
        initChosenList()

        // Style C swaps the page, result, top-bar and tab-bar backgrounds to cipher-supplied
        // colours and gives the edit field a white shape.
        if (UserState.isStyleC()){
            binding.apply {
                layoutRoot.setBackgroundColor(Color.parseColor(StringCipher.encrypt("")))
                layoutResult.setBackgroundColor(Color.parseColor(StringCipher.encrypt("")))
                layoutTop.setBackgroundColor(Color.parseColor(StringCipher.encrypt("")))
                layoutTabBar.setBackgroundColor(Color.parseColor(StringCipher.encrypt("")))
                searchBar.setEditBackground(R.drawable.shape_white)
            }
        }
        // Style A draws the tab bar as a shape with 12 dp side margins and removes the outer
        // margins of the two tabs, so they sit flush inside it.
        if (UserState.isStyleA()){
            binding.apply {
                //根据主题 导航栏样式显示
                layoutTabBar.setShapeStyle(StringCipher.encrypt(""), StringCipher.encrypt(""), StringCipher.encrypt(""), StringCipher.encrypt(""), StringCipher.encrypt(""))

                layoutTabBar.layoutParams.let {
                    val layoutParams = layoutTabBar.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.leftMargin = PxUtils.dip2px(12f)
                    layoutParams.rightMargin = PxUtils.dip2px(12f)
                }
                layoutTabFirst.layoutParams.let {
                    val layoutParams = layoutTabFirst.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.leftMargin = 0
                }
                layoutTabSecond.layoutParams.let {
                    val layoutParams = layoutTabSecond.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.rightMargin = 0
                }

            }
        }
    }

    /**
     *  0和1选中的颜色
     */
    private fun applyThemeStyle(poss: Int) {

        binding.apply {

            // In styles A, B and C both tab backgrounds and decor views are cleared first; each
            // branch below then styles only what it needs.
            if (UserState.isStyleB() || UserState.isStyleC() || UserState.isStyleA()){
                layoutTabSecond.background = null
                layoutTabFirst.background = null
                tabDecorFirst.visibility = View.GONE
                tabDecorSecond.visibility = View.GONE
            }
            if (poss==0){

                // Style A and the default style mark the selected tab with a shape background and
                // clear the other tab's; style B instead toggles the indicator views, and styles B
                // and C make the selected label bold.
                if (UserState.isStyleA()){
                    layoutTabFirst.run {
                        setShapeStyle(StringCipher.encrypt(""),StringCipher.encrypt( ""), StringCipher.encrypt(""), StringCipher.encrypt(""),StringCipher.encrypt(""))
                    }
                    tvTabFirst.setTextColor(Color.parseColor(StringCipher.encrypt("")))
                    tvTabSecond.setTextColor(Color.parseColor(StringCipher.encrypt("")))
                    layoutTabSecond.background = null

                } else if (UserState.isStyleB()){
                    indicatorFirst.visibility = View.VISIBLE
                    indicatorSecond.visibility = View.GONE

                    //文本选中样式

                    tvTabFirst.setTextColor(Color.parseColor(StringCipher.encrypt("")))
                    tvTabSecond.setTextColor(Color.parseColor(StringCipher.encrypt("")))
                    tvTabFirst.setTypeface(Typeface.create(tvTabFirst.typeface,Typeface.NORMAL),Typeface.BOLD)
                    tvTabSecond.setTypeface(Typeface.create(tvTabFirst.typeface,Typeface.NORMAL),Typeface.NORMAL)

                } else if (UserState.isStyleC()){

                    tvTabFirst.setTextColor(Color.parseColor(StringCipher.encrypt("")))
                    tvTabSecond.setTextColor(Color.parseColor(StringCipher.encrypt("")))
                    tvTabFirst.setTypeface(Typeface.create(tvTabFirst.typeface,Typeface.NORMAL),Typeface.BOLD)
                    tvTabSecond.setTypeface(Typeface.create(tvTabFirst.typeface,Typeface.NORMAL),Typeface.NORMAL)

                }else{
                    layoutTabSecond.background = null
                    layoutTabFirst.run {
                        setShapeStyle(StringCipher.encrypt(""),StringCipher.encrypt( ""), StringCipher.encrypt(""), StringCipher.encrypt(""),StringCipher.encrypt(""))
                    }
                    tvTabFirst.setTextColor(Color.parseColor(StringCipher.encrypt("")))
                    tvTabSecond.setTextColor(Color.parseColor(StringCipher.encrypt("")))
                }
            }else{


                if (UserState.isStyleA()){
                    layoutTabSecond.run {
                        setShapeStyle(StringCipher.encrypt(""),StringCipher.encrypt( ""), StringCipher.encrypt(""), StringCipher.encrypt(""),StringCipher.encrypt(""))
                    }
                    tvTabFirst.setTextColor(Color.parseColor(StringCipher.encrypt("")))
                    tvTabSecond.setTextColor(Color.parseColor(StringCipher.encrypt("")))
                    layoutTabFirst.background = null

                } else if (UserState.isStyleB()){
                    indicatorFirst.visibility = View.GONE
                    indicatorSecond.visibility = View.VISIBLE
                    tvTabFirst.setTextColor(Color.parseColor(StringCipher.encrypt("")))
                    tvTabSecond.setTextColor(Color.parseColor(StringCipher.encrypt("")))
                    tvTabSecond.setTypeface(Typeface.create(tvTabFirst.typeface,Typeface.NORMAL),Typeface.BOLD)
                    tvTabFirst.setTypeface(Typeface.create(tvTabFirst.typeface,Typeface.NORMAL),Typeface.NORMAL)

                }  else if (UserState.isStyleC()){
                    tvTabFirst.setTextColor(Color.parseColor(StringCipher.encrypt("")))
                    tvTabSecond.setTextColor(Color.parseColor(StringCipher.encrypt("")))
                    tvTabSecond.setTypeface(Typeface.create(tvTabFirst.typeface,Typeface.NORMAL),Typeface.BOLD)
                    tvTabFirst.setTypeface(Typeface.create(tvTabFirst.typeface,Typeface.NORMAL),Typeface.NORMAL)

                }else{
                    layoutTabFirst.background = null
                    layoutTabSecond.run {
                        setShapeStyle(StringCipher.encrypt(""),StringCipher.encrypt( ""), StringCipher.encrypt(""), StringCipher.encrypt(""),StringCipher.encrypt(""))
                    }
                    tvTabFirst.setTextColor(Color.parseColor(StringCipher.encrypt("")))
                    tvTabSecond.setTextColor(Color.parseColor(StringCipher.encrypt("")))
                }
               }
            // Turns the pager to the chosen tab; since user swiping is off in initFragments, this
            // is the only way to switch result tabs.
            viewPager.currentItem = poss
        }
    }

    private fun loadAd() {
        // The ad is only requested when no WeChat account is logged in, and it is shown as soon as
        // it has loaded.
        if (!WechatAccountStore.isLoggedIn()) {
            adWorker = AdWorkerFactory.createExtAdWorker(
                this,
                StringCipher.encrypt(""),
                object : SimpleAdListener() {

                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        if (adWorker != null)
                            adWorker!!.show(this@SearchActivity)
                    }

                })
            adWorker?.load()
        }
    }

    private fun initChosenList() {
        // The chosen list stays hidden until the first LiveData value arrives, after which
        // layoutChosen is made visible.
        val mAdapter = ChosenListAdapter(this, StringCipher.encrypt(""))

        binding.apply {
            rvChosen.let {
                it.layoutManager = LinearLayoutManager(this@SearchActivity)
                it.adapter = mAdapter
            }
        }
        chosenViewModel.getChosenLiveData().observe(this){
            mAdapter.setDataList(it)
            binding.layoutChosen.visibility = View.VISIBLE
        }
        // Loading starts after the observer is attached, so the result reaches the adapter.
        chosenViewModel.loadChosenList()

    }

    override fun initData() {
        // Any keyword posted under this bus key runs a search, bound to this activity as the
        // owner.
        MessageBus.subscribe(StringCipher.encrypt(""), this) { search(it) }
        binding.apply {
            searchViewModel.getHotWordsLiveData().observeValue {
                if (it.isEmpty()) {
                    layoutHotWords.visibility = View.GONE
                } else {
                    layoutHotWords.visibility = View.VISIBLE
                    // Each non-empty hot-word emission replaces the chip data and posts
                    // hintRotator.
                    tagAdapter.setDataList(searchViewModel.toAdapterData(it))
                    mainHandler.post(hintRotator)
                }
            }
            searchViewModel.loadHotWords()

            // Hides the history section when the list is empty and always notifies the flow
            // adapter, which is how removals and clears from the tag and clear-button listeners
            // appear on screen.
            searchViewModel.getHistoryLiveData().observeValue {
                if (it.isEmpty()) {
                    layoutHistory.visibility = View.GONE
                } else {
                    layoutHistory.visibility = View.VISIBLE
                }
                historyAdapter?.notifyDataChanged()
            }
            searchViewModel.loadHistory()
            // Fragments are created before the launch-keyword search, and the 50 ms delay lets
            // that search run after this setup.
            initFragments()
            loadAd()
            if (!TextUtils.isEmpty(search_keyword)){
                ThreadUtils.postDelayed({ search(search_keyword) }, 50)
            }
        }
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivitySearchBinding {
        return ActivitySearchBinding.inflate(layoutInflater)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
            // Passes ACTION_DOWN to FocusUtils along with the current focus.
            FocusUtils.onTouchDown(currentFocus, ev)
        }
        // An IllegalArgumentException thrown while dispatching is logged and the touch is reported
        // as not handled, so the screen keeps running.
        return try {
            super.dispatchTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            false
        }
    }

    fun search(keyWord: String) {

        // Ignores calls after the activity starts finishing, since the binding and bus would then
        // serve a closing screen.
        if (isDestroyed||isFinishing) return
        // Debounce: a call must come more than 1000 ms after the last accepted one; with a search
        // at 10000 ms, a call at 10800 ms (800 ms later) is dropped and one at 11200 ms runs.
        if (System.currentTimeMillis()- lastSearchTime > 1000){//防抖
            binding.layoutResult.visibility = View.VISIBLE
        }else return
        lastSearchTime = System.currentTimeMillis()

        // A search started from the suggestion panel, such as a history tag, resets the result
        // pager to the first tab.
        if (binding.layoutSuggest.isVisible) {
            applyThemeStyle(0)
        }

        // The bar is only rewritten when its text differs, so a search typed in the bar keeps the
        // user's text as it is.
        if (binding.searchBar.editText.text.toString() != keyWord){
            binding.searchBar.setEditText(keyWord)
            SoftInputUtils.hideSoftInput(this)
        }

        binding.layoutSuggest.visibility = View.GONE
        searchViewModel.addSearchHistory(keyWord)
        SoftInputUtils.hideSoftInput(this)
        // The key ends with this activity's hashCode, so only subscribers built with the same key
        // for this instance receive the keyword.
        MessageBus.post(StringCipher.encrypt("") + hashCode(), keyWord)
    }

    override fun onDestroy() {
        SoftInputUtils.hideSoftInput(this)
        // Stops the self-reposting hint runnable; without this the main-looper handler would keep
        // running it after the activity is gone.
        mainHandler.removeCallbacks(hintRotator)
        super.onDestroy()
    }

    fun showHistory() {
        binding.layoutSuggest.visibility=View.VISIBLE
        MessageBus.post(StringCipher.encrypt(""), "")
        // INVISIBLE rather than GONE keeps the result area's layout space while the suggestions
        // are shown.
        binding.layoutResult.visibility=View.INVISIBLE
    }

    fun initFragments() {
        // Clears before adding, so a repeat call still yields exactly two fragments, created with
        // the arguments 1 and 2.
        fragments.clear()
        fragments.add(SearchResultFragment.newInstance(1))
        fragments.add(SearchResultFragment.newInstance(2))
        binding.viewPager.adapter = LazyCommonViewPageFrgAdapter(this, fragments)
        // A limit of 2 keeps both result pages alive off screen, so each can receive keywords
        // before its tab is selected.
        binding.viewPager.offscreenPageLimit=2
        binding.viewPager.currentItem = 0
        binding.viewPager.isUserInputEnabled=false
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish so that every exit, including onBack, uses the fade animations.
        overridePendingTransition(R.anim.activity_fade_enter,R.anim.activity_fade_exit)
    }

    override fun initListener() {}
}
