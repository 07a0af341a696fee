/*
 * Row holder whose item view is a plain View made in the constructor, full width and zero height,
 * so the row takes no vertical space and binding changes nothing on screen.
 */
package com.quavafen.wallpaper.realpage.wallpaper4d.fragment.holder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.quavafen.wallpaper.realpage.middlepage.data.AdapterData

/**
 * 空白行（不显示内容）
 */
class EmptyHolder(context: Context, group: ViewGroup) : BasePaperHolder(View(context).apply {
    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
}) {

    override fun onItemBound(bean: AdapterData<*>) {
        // nothing to show
    }
}
