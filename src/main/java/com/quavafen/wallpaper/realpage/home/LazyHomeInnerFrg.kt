/*
 * Connects a horizontal category list to a server request. initView installs the subclass's
 * adapter with this page as its listener, and loadCategories refills the shared categoryList and
 * refreshes the adapter. The loaded flag lets initData and onResume trigger at most one load per
 * fragment instance. A selection swaps the enclosing fragment for a 4D list through a back-stack
 * transaction.
 */
package com.quavafen.wallpaper.realpage.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.obraren.tool.base.fragment.AbstractFragment
import com.obraren.tool.network.NetworkFacade
import com.obraren.tool.network.RequestParams
import com.obraren.tool.network.response.IResponse
import com.quavafen.wallpaper.bean.WallPaperCategoryBean
import com.quavafen.wallpaper.realpage.home.adapter.LazyLabelAdapter
import com.quavafen.wallpaper.realpage.wallpaper4d.fragment.Wallpaper4DFragment
import com.syteza.server.ctseligib.a.databinding.FragmentFakeHomeSecInnerBinding

/**
 * A home tab's category strip. Its categories come from the content server, loaded when the page is created
 * ([isPreloadEnabled]) or else when it is first shown; the first is selected. Selecting one (the adapter marks
 * it and tells its listener, this page) scrolls the strip to it and shows that category's 4D wallpaper list over
 * the home, in the home's container; Back returns to the home.
 */
abstract class LazyHomeInnerFrg : AbstractFragment<FragmentFakeHomeSecInnerBinding>(),
    LazyLabelAdapter.OnItemSelectedListener {

    companion object {
        const val CATEGORY_PATH = "/api/home/categories"
    }

    var tabIndex: Int = 0

    var displayMode: Int = 1

    /**
     * Filled in place and never replaced, so an adapter handed this list sees every reload.
     */
    protected val categoryList = ArrayList<WallPaperCategoryBean>()

    private lateinit var adapter: LazyLabelAdapter

    /**
     * Set before the request goes out, so onResume never starts a second load, even after a
     * failure.
     */
    private var loaded = false

    open fun isPreloadEnabled(): Boolean = true

    abstract fun createAdapter(): LazyLabelAdapter

    open fun onRefresh() {}

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFakeHomeSecInnerBinding {
        return FragmentFakeHomeSecInnerBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        adapter = createAdapter()
        // The listener has to be set here, before any selection can be reported.
        adapter.listener = this
        binding.gridPaperList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.gridPaperList.adapter = adapter
    }

    override fun initData() {
        // With preload turned off, the first onResume does the load instead.
        if (isPreloadEnabled()) loadCategories()
    }

    override fun onResume() {
        super.onResume()
        if (!loaded) loadCategories()
    }

    override fun onItemSelected(position: Int, item: WallPaperCategoryBean) {
        binding.gridPaperList.smoothScrollToPosition(position)
        // Acts on the parent fragment when there is one, so the whole home is hidden and the 4D
        // list takes that fragment's container id.
        val home = parentFragment ?: this
        home.parentFragmentManager.beginTransaction()
            .hide(home)
            .add(home.id, Wallpaper4DFragment.newInstance(item.id))
            .addToBackStack(null)
            .commit()
    }

    private fun loadCategories() {
        loaded = true
        NetworkFacade.createRequest(RequestParams.buildApiUrl(CATEGORY_PATH))
            .execute(object : IResponse<List<WallPaperCategoryBean>> {
                override fun onSuccess(data: List<WallPaperCategoryBean>?) {
                    categoryList.clear()
                    // A null reply leaves the list empty, which then shows the empty layout.
                    data?.let { categoryList.addAll(it) }
                    if (categoryList.isNotEmpty()) {
                        // The first category starts selected, both in the adapter and on its bean.
                        adapter.selectedPosition = 0
                        categoryList[0].isSelect = true
                    }
                    adapter.notifyDataSetChanged()
                    binding.emptyLayout.visibility = if (categoryList.isEmpty()) View.VISIBLE else View.GONE
                }

                override fun onFailure(code: String?, message: String?) {
                    // The list keeps its previous contents; only the empty layout is shown.
                    binding.emptyLayout.visibility = View.VISIBLE
                }
            })
    }
}
