/*
 * Feeds a RecyclerView with AdapterData entries such as wallpaper list items, ads and chosen
 * entries. The first three entries are shown together: positions 0 and 1 get empty holders, and
 * position 2 gets one big holder bound to items 0 to 2. Every later position takes its view type
 * from its own entry. Callers swap or extend the backing list through replaceItems,
 * replaceItemsWithSpan and appendItems, which also set the span index that big holders receive
 * when created. Each bind also passes sizes, fromPage and the ad listener into the holder, and
 * reports wallpaper records to StatTracker.
 */
package com.quavafen.wallpaper.realpage.wallpaper4d.fragment.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.quavafen.wallpaper.R
import com.quavafen.wallpaper.bean.WallPaperSourceBean
import com.quavafen.wallpaper.databinding.AdapterHolder4dMiddleAdBinding
import com.quavafen.wallpaper.databinding.AdapterHolder4dMiddleChosenBinding
import com.quavafen.wallpaper.databinding.AdapterHolder4dMiddleListBigItemBinding
import com.quavafen.wallpaper.databinding.AdapterHolder4dMiddleListItemBinding
import com.quavafen.wallpaper.realpage.middlepage.data.AdapterData
import com.quavafen.wallpaper.realpage.wallpaper4d.fragment.holder.AdHolder
import com.quavafen.wallpaper.realpage.wallpaper4d.fragment.holder.BasePaperHolder
import com.quavafen.wallpaper.realpage.wallpaper4d.fragment.holder.ChosenHolder
import com.quavafen.wallpaper.realpage.wallpaper4d.fragment.holder.EmptyHolder
import com.quavafen.wallpaper.realpage.wallpaper4d.fragment.holder.ListBigItemHolder
import com.quavafen.wallpaper.realpage.wallpaper4d.fragment.holder.ListItemHolder
import com.tools.base.utils.StatTracker
import unnamed.AdListener

class MiddlePaper4DAdapter(
    val context: Context,
    val fromPage: Int
) : RecyclerView.Adapter<BasePaperHolder>() {

    private var items = ArrayList<AdapterData<*>>()
    /**
     * Null until setAdListener is called; a listener set later reaches only holders bound after
     * that.
     */
    private var adListener: AdListener? = null

    /**
     * Reused list that is refilled with items 0 to 2 on every big-item bind and cleared on each
     * replace.
     */
    var bigItemGroup = ArrayList<AdapterData<*>>()

    private var itemWidth = context.resources.getDimension(R.dimen.base_dp_198).toInt()
    private var bigItemHeight = context.resources.getDimension(R.dimen.base_dp_405).toInt()

    /**
     * Read only when a ListBigItemHolder is constructed, so holders that already exist keep the
     * value they were built with.
     */
    private var spanIndex = -1

    /**
     * Assigning through this setter swaps the list without notifying the RecyclerView, unlike
     * replaceItems.
     */
    var itemList: ArrayList<AdapterData<*>>
        get() = this.items
        set(value) {
            this.items = value
        }

    val dataList: ArrayList<AdapterData<*>>
        get() = this.items

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            // Position 2 stands for the grouped first three entries; positions 0 and 1 fall to the
            // else branch and render as empty holders.
            2 -> VIEW_TYPE_LIST_BIG_ITEM
            in 3 .. Int.MAX_VALUE -> {
                items[position].viewType
            }
            else -> {
                VIEW_TYPE_EMPTY
            }
        }
    }

    override fun onViewAttachedToWindow(holder: BasePaperHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is AdHolder) {
            holder.onAttach()
        }
    }

    override fun onBindViewHolder(holder: BasePaperHolder, position: Int) {
        if (holder is ListItemHolder) {
            holder.setItemWidth(itemWidth)
        } else if (holder is ListBigItemHolder) {
            holder.setImageHeight(bigItemHeight)
            // Only takes effect under StaggeredGridLayoutManager params, where the big item then
            // spans every column.
            makeFullSpan(holder)
        }
        holder.setFromPage(fromPage)
        holder.setAdListener(this.adListener)
        // Binding at position 2 implies at least three items, so items[0] to items[2] are in range
        // when the group is filled.
        if (position < items.size) {
            if (holder is ListBigItemHolder) {
                bigItemGroup.clear()
                bigItemGroup.add(items[0])
                bigItemGroup.add(items[1])
                bigItemGroup.add(items[2])
                holder.bindData(bigItemGroup)
            } else {
                holder.bindData(items[position])
            }
        }

        // A non-record data type throws ClassCastException, and an out-of-range position throws;
        // both land in the catch, so neither reaches StatTracker.
        try {
            val recordsBean = items[position].data as WallPaperSourceBean.RecordsBean
            StatTracker.trackEvent("", recordsBean.sourceId, recordsBean.id)
        } catch (e: Exception) {
            // Items without a wallpaper record are not reported
        }
    }

    override fun onViewRecycled(holder: BasePaperHolder) {
        super.onViewRecycled(holder)
        // release runs on detach as well as on recycle, so it can be reached more than once for
        // the same holder.
        holder.release()
    }

    /**
     * Affects only list items bound after the call; rows already on screen keep their width until
     * rebound.
     */
    fun setItemWidth(itemWidth: Int) {
        this.itemWidth = itemWidth
    }

    /**
     * Locks on the adapter instance, so replace and append calls from different threads run one at
     * a time.
     */
    @Synchronized
    fun replaceItems(items: ArrayList<AdapterData<*>>) {
        this.bigItemGroup.clear()
        this.items = items
        notifyDataSetChanged()
    }

    @Synchronized
    fun replaceItemsWithSpan(items: ArrayList<AdapterData<*>>, spanIndex: Int) {
        this.bigItemGroup.clear()
        // Empties the previous list object in place, so any reference obtained earlier through
        // itemList or dataList also becomes empty.
        this.items.clear()
        this.items = items
        this.spanIndex = spanIndex
        notifyDataSetChanged()
    }

    @Synchronized
    fun appendItems(items: ArrayList<AdapterData<*>>, spanIndex: Int) {
        // Appends in place to the current list, which may be the caller's list passed to
        // replaceItems. For example, with 10 items and 4 appended, the range starts at 10 with a
        // count of 4.
        val positionStart = this.items.size
        this.items.addAll(items)
        this.spanIndex = spanIndex

        notifyItemRangeInserted(positionStart, items.size)
    }

    fun setAdListener(stateListener: AdListener) {
        this.adListener = stateListener
    }

    fun makeFullSpan(holder: RecyclerView.ViewHolder){
        val itemViewLayoutParams = holder.itemView.layoutParams
        if (itemViewLayoutParams is StaggeredGridLayoutManager.LayoutParams) {
            itemViewLayoutParams.isFullSpan = true
        }
    }

    override fun onViewDetachedFromWindow(holder: BasePaperHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.release()
    }

    /**
     * Views are inflated with attachToRoot false because the RecyclerView attaches them itself.
     * Types without a case here, including VIEW_TYPE_EMPTY, VIEW_TYPE_HEADER, 5 and 6, produce an
     * EmptyHolder.
     */
    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): BasePaperHolder {
        return when (viewType) {
            VIEW_TYPE_LIST_ITEM -> {
                ListItemHolder(
                   AdapterHolder4dMiddleListItemBinding.bind(
                       LayoutInflater.from(
                           group.context
                       ).inflate(
                           R.layout.adapter_holder_4d_middle_list_item,
                           group,
                           false
                       )
                   )
                )
            }
            VIEW_TYPE_LIST_BIG_ITEM -> {
                ListBigItemHolder(
                    AdapterHolder4dMiddleListBigItemBinding.bind(
                        LayoutInflater.from(
                            group.context
                        ).inflate(
                            R.layout.adapter_holder_4d_middle_list_big_item,
                            group,
                            false
                        )
                    ), spanIndex
                )
            }
            VIEW_TYPE_AD -> {
                AdHolder(
                   AdapterHolder4dMiddleAdBinding.bind(
                       LayoutInflater.from(
                           group.context
                       ).inflate(
                           R.layout.adapter_holder_4d_middle_ad,
                           group,
                           false
                       )
                   )
                )
            }
            VIEW_TYPE_CHOSEN -> {
                ChosenHolder(
                    AdapterHolder4dMiddleChosenBinding.bind(
                        LayoutInflater.from(
                            group.context
                        ).inflate(
                            R.layout.adapter_holder_4d_middle_chosen,
                            group,
                            false
                        )
                    )
                )
            }
            else -> EmptyHolder(
                context,
                group
            )
        }
    }

    companion object {

        /**
         * These values are compared with both getItemViewType results and each entry's own
         * viewType field.
         */
        const val VIEW_TYPE_EMPTY = 0
        const val VIEW_TYPE_HEADER = 1
        const val VIEW_TYPE_LIST_ITEM = 2
        const val VIEW_TYPE_AD = 3
        const val VIEW_TYPE_CHOSEN = 4
        const val VIEW_TYPE_5 = 5
        const val VIEW_TYPE_6 = 6
        const val VIEW_TYPE_LIST_BIG_ITEM = 7
    }
}
