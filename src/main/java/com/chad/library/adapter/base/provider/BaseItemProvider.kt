package com.chad.library.adapter.base.provider

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.lang.ref.WeakReference
import com.chad.library.adapter.base.util.getItemView

/**
 * Provides one item view type of a [BaseProviderMultiAdapter].
 * Subclasses supply the view type through [getItemViewType] and the layout through [getLayoutId].
 */
abstract class BaseItemProvider<T> {

    private var weakAdapter: WeakReference<BaseProviderMultiAdapter<T>>? = null
    private val longClickViewIds: ArrayList<Int> by lazy(LazyThreadSafetyMode.NONE) { ArrayList() }
    private val clickViewIds: ArrayList<Int> by lazy(LazyThreadSafetyMode.NONE) { ArrayList() }

    /**
     * The view type of this item. Make sure it is unique in the adapter
     *
     * @return View type.
     */
    abstract fun getItemViewType(): Int

    /**
     * The root layout of this item. For example, typical layout id looks like `R.layout.item_simple`.
     *
     * @return Layout resource id
     */
    @LayoutRes
    abstract fun getLayoutId(): Int

    lateinit var context: Context

    /**
     * Converts data with BaseViewHolder
     *
     * @param helper A fully initialized helper.
     * @param item   The data of this item.
     */
    abstract fun convert(helper: BaseViewHolder, item: T)

    /**
     * Updates data with BaseViewHolder and payloads
     *
     * @param helper A fully initialized helper.
     * @param item   The data of this item.
     * @param payloads   To identify the specific update of the data
     */
    open fun convert(helper: BaseViewHolder, item: T, payloads: List<Any>) {}

    /**
     * Hook for a newly created view holder of this item; does nothing by default.
     */
    open fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {}

    /**
     * Registers view ids in [longClickViewIds].
     */
    fun addChildLongClickViewIds(@IdRes vararg ids: Int) {
        for (id in ids) {
            longClickViewIdList().add(id)
        }
    }

    /**
     * Registers view ids in [clickViewIds].
     */
    fun addChildClickViewIds(@IdRes vararg ids: Int) {
        for (id in ids) {
            clickViewIdList().add(id)
        }
    }

    /**
     * Get the id list filled by [addChildLongClickViewIds]
     *
     * @return ArrayList<Int>
     */
    fun getChildLongClickViewIds(): ArrayList<Int> {
        return longClickViewIdList()
    }

    private fun longClickViewIdList(): ArrayList<Int> {
        return longClickViewIds
    }

    /**
     * Get the id list filled by [addChildClickViewIds]
     *
     * @return ArrayList<Int>
     */
    fun getChildClickViewIds(): ArrayList<Int> {
        return clickViewIdList()
    }

    private fun clickViewIdList(): ArrayList<Int> {
        return clickViewIds
    }

    /**
     * Called when a view created by this [BaseItemProvider]'s item layout is clicked.
     *
     * @param helper     A fully initialized helper.
     * @param view       The view that was clicked within the item layout or the item view itself.
     * @param data       The data of this item.
     * @param position   The position of view in adapter.
     */
    open fun onChildClick(helper: BaseViewHolder, view: View, data: T, position: Int) {}

    /**
     * Called when a view created by this [BaseItemProvider]'s item layout is clicked.
     *
     * @param helper     A fully initialized helper.
     * @param view       The view that was clicked within the item layout or the item view itself.
     * @param data       The data of this item.
     * @param position   The position of view in adapter.
     */
    open fun onClick(helper: BaseViewHolder, view: View, data: T, position: Int) {}

    /**
     * Called when a view created by this [BaseItemProvider]'s item layout is long-clicked.
     *
     * @param helper     A fully initialized helper.
     * @param view       The view that was clicked within the item layout or the item view itself.
     * @param data       The data of this item.
     * @param position   The position of view in adapter.
     * @return true if the callback consumed the long click, false otherwise.
     */
    open fun onChildLongClick(helper: BaseViewHolder, view: View, data: T, position: Int): Boolean = false

    /**
     * Called when a view created by this [BaseItemProvider]'s item layout is long-clicked.
     *
     * @param helper     A fully initialized helper.
     * @param view       The view that was clicked within the item layout or the item view itself.
     * @param data       The data of this item.
     * @param position   The position of view in adapter.
     * @return true if the callback consumed the long click, false otherwise.
     */
    open fun onLongClick(helper: BaseViewHolder, view: View, data: T, position: Int): Boolean = false


    open fun onViewAttachedToWindow(holder: BaseViewHolder) {}

    open fun onViewDetachedFromWindow(holder: BaseViewHolder) {}

    /** Called by the adapter the provider is added to, under the name BRVAH's adapters call (the library's is internal). */
    @JvmName("setAdapter\$com_github_CymChad_brvah")
    fun setAdapter(adapter: BaseProviderMultiAdapter<T>) {
        weakAdapter = WeakReference(adapter)
    }

    open fun getAdapter(): BaseProviderMultiAdapter<T>? {
        return weakAdapter?.get()
    }

    open fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(parent.getItemView(getLayoutId()))
    }
}
