/*
 * Subscribes to a message bus keyed by its activity's hashCode. For each keyword posted there, it
 * requests the first page of results for the type fixed in its arguments. A reply is shown only if
 * its keyword is still the latest one and the view still exists, and show updates the list and the
 * empty text together. The subscription is tied to the view lifecycle, so it ends with the view.
 */
package com.quavafen.wallpaper.realpage.search

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obraren.tool.core.bus.MessageBus
import com.obraren.tool.network.NetworkFacade
import com.obraren.tool.network.RequestParams
import com.obraren.tool.network.response.IResponse
import com.quavafen.wallpaper.R
import com.quavafen.wallpaper.bean.HomePosterBean

/**
 * One tab of the search results: the wallpapers of its type that match the keyword its activity posts,
 * first page, from the content server.
 */
class SearchResultFragment : Fragment() {

    companion object {
        const val RESULT_PATH = "/api/search/result"
        const val ARG_TYPE = "type"
        /**
         * Only page 1 is fetched, so at most this many results are asked for.
         */
        const val PAGE_SIZE = 20

        @JvmStatic
        fun newInstance(type: Int): SearchResultFragment {
            val fragment = SearchResultFragment()
            fragment.arguments = Bundle().apply { putInt(ARG_TYPE, type) }
            return fragment
        }
    }

    private val adapter = ResultAdapter()
    /**
     * The latest keyword; replies for older keywords are dropped.
     */
    private var keyword: String? = null
    private lateinit var emptyView: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_search_result, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        emptyView = view.findViewById(R.id.tv_empty)
        val list = view.findViewById<RecyclerView>(R.id.rv_result)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        // SearchActivity posts each keyword under its key prefix (a hidden string, so empty here) + its hashCode
        MessageBus.subscribe(requireActivity().hashCode().toString(), viewLifecycleOwner) { search(it) }
    }

    private fun search(word: String) {
        keyword = word
        NetworkFacade.createRequest(RequestParams.buildApiUrl(RESULT_PATH))
            .addParam("keyword", word)
            .addParam("type", requireArguments().getInt(ARG_TYPE))
            .addParam("page", 1)
            .addParam("size", PAGE_SIZE)
            .execute(object : IResponse<List<HomePosterBean>> {
                override fun onSuccess(data: List<HomePosterBean>?) {
                    // Example: searching sea and then sky sends two requests. If sea answers last,
                    // word differs from keyword and its list is dropped. The view check skips
                    // replies that arrive after the view is gone.
                    if (word == keyword && view != null) show(data ?: emptyList())
                }

                override fun onFailure(code: String?, message: String?) {
                    // A failure shows the empty state, the same as having no results.
                    if (word == keyword && view != null) show(emptyList())
                }
            })
    }

    private fun show(results: List<HomePosterBean>) {
        adapter.setDataList(results)
        // The empty text and the list switch together, so exactly one of them carries content.
        emptyView.visibility = if (results.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Shows only each result's title, on the search card layout.
     */
    private class ResultAdapter : RecyclerView.Adapter<ResultAdapter.ResultHolder>() {

        class ResultHolder(view: View) : RecyclerView.ViewHolder(view) {
            val title: TextView = view.findViewById(R.id.tv_title)
        }

        private var dataList: List<HomePosterBean> = ArrayList()

        @SuppressLint("NotifyDataSetChanged")
        fun setDataList(list: List<HomePosterBean>) {
            dataList = list
            notifyDataSetChanged()
        }

        override fun getItemCount() = dataList.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ResultHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_search_card, parent, false)
        )

        override fun onBindViewHolder(holder: ResultHolder, position: Int) {
            holder.title.text = dataList[position].title
        }
    }
}
