/*
 * Supplies a lazy home inner fragment with preloading turned off, an empty refresh, and its own
 * tab adapter. The adapter gives each category an icon chosen by its name. On every bind it
 * reports the item's selected flag to an optional listener held in ConfigHolder. A tab click moves
 * the single selected flag, tells the item listener, and rebinds all rows so every indicator
 * matches.
 */
package com.quavafen.wallpaper.home

import android.content.Context
import android.widget.ImageView
import com.syteza.server.ctseligib.a.R
import com.quavafen.template.StringCipher
import com.quavafen.wallpaper.bean.WallPaperCategoryBean
import com.quavafen.wallpaper.realpage.home.LazyHomeInnerFrg
import com.quavafen.wallpaper.realpage.home.adapter.LazyLabelAdapter
import unnamed.ConfigHolder

class HomeInnerFrg : LazyHomeInnerFrg() {

    companion object {
        /**
         * displayMode defaults to 1; FakeStaticFragment calls create(2, 0).
         */
        fun create(tabIndex: Int, displayMode: Int = 1): LazyHomeInnerFrg {
            val frg: LazyHomeInnerFrg = HomeInnerFrg()
            frg.tabIndex = tabIndex
            frg.displayMode = displayMode
            return frg
        }
    }

    override fun isPreloadEnabled(): Boolean {
        return false
    }

    override fun createAdapter(): LazyLabelAdapter {
        // requireContext throws if the fragment is not attached, so this must be called while it
        // is attached.
        return FakeLazyLabelAdapter(requireContext(), categoryList, R.layout.endless_adapter_lazy_label_item)
    }

    override fun onRefresh() {
    }

    class FakeLazyLabelAdapter(context: Context, dataList: List<WallPaperCategoryBean>?, layoutId: Int) : LazyLabelAdapter(context, dataList, layoutId) {

        override fun onBindViewHolder(holder: LazyLabelAdapter.LabelHorizonListViewHolder, position: Int) {
            // A null list ends binding before the holder is touched.
            val item = items?.get(position) ?: return

            holder.titleView?.text = item.name

            // Names are checked in order and the first match wins; any name that matches no case
            // gets the hot icon.
            val iconResId = when (item.name) {
                StringCipher.decrypt("") -> R.drawable.endless_tab_new
                StringCipher.decrypt("") -> R.drawable.endless_tab_new
                StringCipher.decrypt("") -> R.drawable.endless_tab_hot
                StringCipher.decrypt("") -> R.drawable.endless_tab_hot
                StringCipher.decrypt("") -> R.drawable.endless_tab_cartoon
                StringCipher.decrypt("") -> R.drawable.endless_tab_cartoon
                StringCipher.decrypt("") -> R.drawable.endless_tab_couple
                StringCipher.decrypt("") -> R.drawable.endless_tab_view
                StringCipher.decrypt("") -> R.drawable.endless_tab_creativity
                StringCipher.decrypt("") -> R.drawable.endless_tab_entertainment
                else -> R.drawable.endless_tab_hot
            }
            holder.iconView?.setImageResource(iconResId)

            val isSelected = item.isSelect
            // Called on every bind with the row view and its current flag, not only on clicks.
            ConfigHolder.getInstance().selectionListener?.onSelectionChanged(holder.itemView, isSelected)

            holder.tabLayout?.setOnClickListener {
                // Tapping the selected tab again skips the flag swap but still notifies and
                // rebinds.
                if (selectedPosition != position) {
                    // E.g. with tab 0 selected, tapping 3 clears item 0, sets selectedPosition to
                    // 3 and flags item 3.
                    items?.let { it[selectedPosition].isSelect = false }
                    selectedPosition = position
                    items?.let { it[selectedPosition].isSelect = true }
                }
                listener?.onItemSelected(position, items?.get(position)!!)
                // A full rebind refreshes every indicator and repeats the selection callback for
                // each row.
                notifyDataSetChanged()
            }

            holder.itemView.findViewById<ImageView>(R.id.indicator).setImageResource(if (item.isSelect) R.drawable.endless_tab_checked else R.drawable.endless_tab_uncheck)
        }
    }
}
