/*
 * Supplies the shared parts of a category strip. The item view is inflated from the subclass's
 * layout id, and a holder looks up the title, icon and tab views, any of which may be missing from
 * that layout. Subclasses do the binding and decide when to update selectedPosition and call the
 * listener.
 */
package com.quavafen.wallpaper.realpage.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavafen.wallpaper.R
import com.quavafen.wallpaper.bean.WallPaperCategoryBean

/**
 * The home's category strip: one [layoutId] item per category; subclasses bind it. [selectedPosition] is the
 * selected item, [listener] is told when one is selected.
 */
abstract class LazyLabelAdapter(
    context: Context,
    dataList: List<WallPaperCategoryBean>?,
    private val layoutId: Int
) : RecyclerView.Adapter<LazyLabelAdapter.LabelHorizonListViewHolder>() {

    interface OnItemSelectedListener {
        fun onItemSelected(position: Int, item: WallPaperCategoryBean)
    }

    private val inflater = LayoutInflater.from(context)

    var items: List<WallPaperCategoryBean>? = dataList

    var selectedPosition = 0

    var listener: OnItemSelectedListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelHorizonListViewHolder {
        return LabelHorizonListViewHolder(inflater.inflate(layoutId, parent, false))
    }

    /**
     * A null items list counts as empty.
     */
    override fun getItemCount(): Int = items?.size ?: 0

    class LabelHorizonListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * These views are nullable because a subclass layout need not contain every id.
         */
        val titleView: TextView? = itemView.findViewById(R.id.tv_label_title)
        val iconView: ImageView? = itemView.findViewById(R.id.iv_label_icon)
        val tabLayout: View? = itemView.findViewById(R.id.ll_label_tab)
    }
}
