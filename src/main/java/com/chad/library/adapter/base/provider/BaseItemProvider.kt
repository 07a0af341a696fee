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
 * Subclasses supply the view type through [oooooO0O] and the layout through [oO0o0OOO].
 */
abstract class BaseItemProvider<T> @JvmOverloads constructor() {

    private var O00Oo0O_4: WeakReference<BaseProviderMultiAdapter<T>>? = null
    private val longClickViewIds: ArrayList<Int> by lazy(LazyThreadSafetyMode.NONE) { ArrayList() }
    private val clickViewIds: ArrayList<Int> by lazy(LazyThreadSafetyMode.NONE) { ArrayList() }

    /**
     * The view type of this item. Make sure it is unique in the adapter
     *
     * @return View type.
     */
    abstract fun oooooO0O(): Int

    /**
     * The root layout of this item. For example, typical layout id looks like `R.layout.item_simple`.
     *
     * @return Layout resource id
     */
    @LayoutRes
    abstract fun oO0o0OOO(): Int

    @get:JvmName("oo0o0O0")
    @set:JvmName("oOoOOO0")
    lateinit var o0O00o00: Context

    /**
     * Converts data with BaseViewHolder
     *
     * @param helper A fully initialized helper.
     * @param item   The data of this item.
     */
    abstract fun o0o00O00(helper: BaseViewHolder, item: T)

    /**
     * Updates data with BaseViewHolder and payloads
     *
     * @param helper A fully initialized helper.
     * @param item   The data of this item.
     * @param payloads   To identify the specific update of the data
     */
    open fun OOO0O0(helper: BaseViewHolder, item: T, payloads: List<Any>) {}

    /**
     * Hook for a newly created view holder of this item; does nothing by default.
     */
    open fun oO0OooOo(viewHolder: BaseViewHolder, viewType: Int) {}

    /**
     * Registers view ids in [longClickViewIds].
     */
    fun O00Oo0O(@IdRes vararg ids: Int) {
        for (id in ids) {
            O0oOOOO().add(id)
        }
    }

    /**
     * Registers view ids in [clickViewIds].
     */
    fun o0O00o00(@IdRes vararg ids: Int) {
        for (id in ids) {
            OooO00o().add(id)
        }
    }

    /**
     * Get the id list filled by [O00Oo0O]
     *
     * @return ArrayList<Int>
     */
    fun o0oO0O00(): ArrayList<Int> {
        return O0oOOOO()
    }

    private fun O0oOOOO(): ArrayList<Int> {
        return longClickViewIds
    }

    /**
     * Get the id list filled by [o0O00o00]
     *
     * @return ArrayList<Int>
     */
    fun oO00o0Oo(): ArrayList<Int> {
        return OooO00o()
    }

    private fun OooO00o(): ArrayList<Int> {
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
    open fun o00Ooo00(helper: BaseViewHolder, view: View, data: T, position: Int) {}

    /**
     * Called when a view created by this [BaseItemProvider]'s item layout is clicked.
     *
     * @param helper     A fully initialized helper.
     * @param view       The view that was clicked within the item layout or the item view itself.
     * @param data       The data of this item.
     * @param position   The position of view in adapter.
     */
    open fun o0O0OOoO(helper: BaseViewHolder, view: View, data: T, position: Int) {}

    /**
     * Called when a view created by this [BaseItemProvider]'s item layout is long-clicked.
     *
     * @param helper     A fully initialized helper.
     * @param view       The view that was clicked within the item layout or the item view itself.
     * @param data       The data of this item.
     * @param position   The position of view in adapter.
     * @return true if the callback consumed the long click, false otherwise.
     */
    open fun oOooOOOo(helper: BaseViewHolder, view: View, data: T, position: Int): Boolean = false

    /**
     * Called when a view created by this [BaseItemProvider]'s item layout is long-clicked.
     *
     * @param helper     A fully initialized helper.
     * @param view       The view that was clicked within the item layout or the item view itself.
     * @param data       The data of this item.
     * @param position   The position of view in adapter.
     * @return true if the callback consumed the long click, false otherwise.
     */
    open fun ooOOoOoO(helper: BaseViewHolder, view: View, data: T, position: Int): Boolean = false


    open fun o0OooooO(holder: BaseViewHolder) {}

    open fun oo0ooOOO(holder: BaseViewHolder) {}

    fun oOOo0O0(adapter: BaseProviderMultiAdapter<T>) {
        O00Oo0O_4 = WeakReference(adapter)
    }

    open fun oo00oo0o(): BaseProviderMultiAdapter<T>? {
        return O00Oo0O_4?.get()
    }

    open fun o0ooooOO(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(parent.getItemView(oO0o0OOO()))
    }
}
