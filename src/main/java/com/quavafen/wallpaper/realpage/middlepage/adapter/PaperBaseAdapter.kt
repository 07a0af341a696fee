/*
 * Renders AdapterData rows as text chips. setDataList replaces the list, and getItemViewType
 * passes each row's viewType through. Every row, whatever its type, uses the hot-word layout and
 * shows its data's toString().
 */
package com.quavafen.wallpaper.realpage.middlepage.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavafen.wallpaper.R
import com.quavafen.wallpaper.realpage.middlepage.data.AdapterData

/** A list of [AdapterData] rows; a word row shows its data as a chip. */
class PaperBaseAdapter : RecyclerView.Adapter<PaperBaseAdapter.WordHolder>() {

    companion object {
        const val VIEW_TYPE_WORD = 1
    }

    class WordHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    private var dataList: List<AdapterData<*>> = ArrayList()

    fun getDataList(): List<AdapterData<*>> = dataList

    @SuppressLint("NotifyDataSetChanged")
    fun setDataList(list: List<AdapterData<*>>) {
        dataList = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = dataList.size

    /**
     * viewType is reported as stored, but onCreateViewHolder builds the same holder for any value.
     */
    override fun getItemViewType(position: Int) = dataList[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WordHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_search_hot_word, parent, false)
        // The layout's root must be a TextView, since it is cast directly.
        return WordHolder(view as TextView)
    }

    override fun onBindViewHolder(holder: WordHolder, position: Int) {
        // Example: AdapterData(VIEW_TYPE_WORD, "sky") shows sky, and any other payload shows its
        // toString().
        holder.textView.text = dataList[position].data.toString()
    }
}
