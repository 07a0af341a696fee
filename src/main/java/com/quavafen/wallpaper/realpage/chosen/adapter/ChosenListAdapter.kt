/*
 * Shows collections as search-style cards. setDataList swaps in a whole new list and redraws, and
 * getItemCount follows that list. Each bound card takes its title from the collection's name and
 * its subtitle from a formatted string holding its count.
 */
package com.quavafen.wallpaper.realpage.chosen.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavafen.wallpaper.R
import com.quavafen.wallpaper.bean.CollectionBean

/** The chosen collections, one card each (name and number of wallpapers); [fromPage] names the page showing it. */
class ChosenListAdapter(private val context: Context, val fromPage: String) :
    RecyclerView.Adapter<ChosenListAdapter.ChosenHolder>() {

    class ChosenHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_title)
        val sub: TextView = view.findViewById(R.id.tv_sub)
    }

    /**
     * Starts empty, so no cards show until setDataList is first called.
     */
    private var dataList: List<CollectionBean> = ArrayList()

    @SuppressLint("NotifyDataSetChanged")
    fun setDataList(list: List<CollectionBean>) {
        dataList = list
        // The new list replaces the old reference rather than being diffed, so every visible card
        // is rebound.
        notifyDataSetChanged()
    }

    override fun getItemCount() = dataList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ChosenHolder(LayoutInflater.from(context).inflate(R.layout.item_search_card, parent, false))

    override fun onBindViewHolder(holder: ChosenHolder, position: Int) {
        val bean = dataList[position]
        holder.title.text = bean.name
        // The count is passed as the format argument of search_chosen_count; the surrounding words
        // come from resources.
        holder.sub.text = context.getString(R.string.search_chosen_count, bean.count)
    }
}
