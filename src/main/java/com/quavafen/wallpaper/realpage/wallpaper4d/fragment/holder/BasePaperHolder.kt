package com.quavafen.wallpaper.realpage.wallpaper4d.fragment.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quavafen.wallpaper.realpage.middlepage.data.AdapterData
import unnamed.AdListener

/**
 * 4D 壁纸列表的条目基类
 */
abstract class BasePaperHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    protected var listener: AdListener? = null

    /** 所在页面 */
    protected var pageType = 0

    fun setFromPage(fromPage: Int) {
        pageType = fromPage
    }

    fun setAdListener(listener: AdListener?) {
        this.listener = listener
    }

    fun bindData(bean: AdapterData<*>) {
        onItemBound(bean)
    }

    /** 一组条目合成一行时的绑定 */
    open fun bindData(list: ArrayList<AdapterData<*>>) {
    }

    abstract fun onItemBound(bean: AdapterData<*>)

    open fun release() {
    }
}
