/*
 * Common base for the 4D list rows. setFromPage and setAdListener store the page number and the
 * item listener, and bindData passes each row's AdapterData on to the subclass's onItemBound.
 * Record rows call bindRecord, which puts the record's title and small image into their views and
 * sends a tap on the whole row to the listener. release is a hook that does nothing here and that
 * rows holding resources override.
 */
package com.quavafen.wallpaper.realpage.wallpaper4d.fragment.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.obraren.tool.base.ext.onClick
import com.quavafen.wallpaper.bean.WallPaperSourceBean
import com.quavafen.wallpaper.realpage.middlepage.data.AdapterData
import com.tools.base.utils.ScreenUtils2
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

    /** 一条壁纸记录的图片与标题，点击整行告知监听者 */
    protected fun bindRecord(bean: AdapterData<*>, picture: ImageView, title: TextView) {
        // The cast throws when the row's data is not a RecordsBean, so only rows bound to records
        // may call this.
        val record = bean.data as WallPaperSourceBean.RecordsBean
        // A null title shows as blank text, so a recycled row never keeps the previous record's
        // title.
        title.text = record.title ?: ""
        Glide.with(itemView)
            .load(record.sourceUrlSmall)
            .placeholder(ScreenUtils2.getDefaultDrawable())
            .error(ScreenUtils2.getDefaultDrawable())
            .into(picture)
        // The position and the listener are both read at tap time, so moves since binding and a
        // later setAdListener are reflected.
        itemView.onClick {
            listener?.onItemClick(bindingAdapterPosition, record)
        }
    }

    open fun release() {
    }
}
