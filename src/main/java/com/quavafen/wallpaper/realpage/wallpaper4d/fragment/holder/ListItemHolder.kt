/*
 * Binds one wallpaper record into the row's image and title through bindRecord, and lets the
 * caller fix the image's width.
 */
package com.quavafen.wallpaper.realpage.wallpaper4d.fragment.holder

import com.quavafen.wallpaper.databinding.AdapterHolder4dMiddleListItemBinding
import com.quavafen.wallpaper.realpage.middlepage.data.AdapterData

/**
 * 一张壁纸一行：图片与标题，点击告知监听者
 */
class ListItemHolder(val binding: AdapterHolder4dMiddleListItemBinding) : BasePaperHolder(binding.root) {

    /**
     * Changes the width in the image's current layout params and assigns them back, which makes
     * the view request a new layout; the height is left as it was.
     */
    fun setItemWidth(itemWidth: Int) {
        val params = binding.ivWallpaper.layoutParams
        params.width = itemWidth
        binding.ivWallpaper.layoutParams = params
    }

    override fun onItemBound(bean: AdapterData<*>) {
        bindRecord(bean, binding.ivWallpaper, binding.tvTitle)
    }
}
