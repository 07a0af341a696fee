/*
 * Builds one category's wallpaper grid in onViewCreated. It creates the adapter, registers the
 * fragment as the adapter's item listener, sets a two-column vertical staggered grid and asks the
 * server for the first page of records. The answer is wrapped row by row into list-item
 * AdapterData and handed to the adapter in one replace. The empty view shows when that list ends
 * up empty or the request fails. Taps come back through onItemClick, which opens the detail page
 * with the same FROM_PAGE the adapter was given.
 */
package com.quavafen.wallpaper.realpage.wallpaper4d.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.obraren.tool.network.NetworkFacade
import com.obraren.tool.network.RequestParams
import com.obraren.tool.network.response.IResponse
import com.quavafen.wallpaper.R
import com.quavafen.wallpaper.bean.WallPaperSourceBean
import com.quavafen.wallpaper.realpage.details.WallpaperDetailActivity
import com.quavafen.wallpaper.realpage.middlepage.data.AdapterData
import com.quavafen.wallpaper.realpage.wallpaper4d.fragment.adapter.MiddlePaper4DAdapter
import unnamed.AdListener

/**
 * One category's 4D wallpaper list: the category's wallpapers from the content server in a
 * [MiddlePaper4DAdapter] on a two-column staggered grid. A tap on a wallpaper opens its detail page;
 * no answer or an empty one shows the empty state.
 */
class Wallpaper4DFragment : Fragment(R.layout.fragment_wallpaper_4d), AdListener {

    companion object {
        const val WALLPAPER_PATH = "/api/wallpaper/category"
        const val FROM_PAGE = 1
        private const val ARG_CATEGORY_ID = "category_id"
        private const val PAGE_SIZE = 20

        /**
         * The category id travels in the arguments Bundle, which the framework keeps across
         * re-creation of the fragment. onViewCreated reads it back with requireArguments, which
         * throws if the fragment was built without this factory.
         */
        fun newInstance(categoryId: Long): Wallpaper4DFragment {
            val fragment = Wallpaper4DFragment()
            fragment.arguments = Bundle().apply { putLong(ARG_CATEGORY_ID, categoryId) }
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter and the empty view are captured by the response callback below, so the
        // answer fills this view's list.
        val adapter = MiddlePaper4DAdapter(requireContext(), FROM_PAGE)
        adapter.setAdListener(this)
        val list = view.findViewById<RecyclerView>(R.id.rv_wallpaper_4d)
        list.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        list.adapter = adapter
        val empty = view.findViewById<View>(R.id.tv_wallpaper_4d_empty)
        // Only page 1 with size PAGE_SIZE is requested; no later page is fetched here.
        NetworkFacade.createRequest(RequestParams.buildApiUrl(WALLPAPER_PATH))
            .addParam("categoryId", requireArguments().getLong(ARG_CATEGORY_ID))
            .addParam("page", 1)
            .addParam("size", PAGE_SIZE)
            .execute(object : IResponse<List<WallPaperSourceBean.RecordsBean>> {
                override fun onSuccess(data: List<WallPaperSourceBean.RecordsBean>?) {
                    val rows = ArrayList<AdapterData<*>>()
                    // A null list adds nothing, so rows stays empty and the empty view shows, the
                    // same as for an empty list.
                    data?.forEach { rows.add(AdapterData(MiddlePaper4DAdapter.VIEW_TYPE_LIST_ITEM, it)) }
                    adapter.replaceItems(rows)
                    empty.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
                }

                override fun onFailure(code: String?, message: String?) {
                    empty.visibility = View.VISIBLE
                }
            })
    }

    override fun onItemShow(index: Int, bean: WallPaperSourceBean.RecordsBean) {
    }

    /**
     * The record is the one the tapped row bound in bindRecord, and the detail page gets the same
     * FROM_PAGE the adapter was built with.
     */
    override fun onItemClick(index: Int, bean: WallPaperSourceBean.RecordsBean) {
        WallpaperDetailActivity.start(requireContext(), bean, FROM_PAGE)
    }
}
