/*
 * Binds a featured record through BasePaperHolder.bindRecord into this row's own image and title
 * views, so image loading, blank-title handling and tap reporting are the shared ones.
 */
package com.quavafen.wallpaper.realpage.wallpaper4d.fragment.holder

import com.quavafen.wallpaper.databinding.AdapterHolder4dMiddleChosenBinding
import com.quavafen.wallpaper.realpage.middlepage.data.AdapterData

/**
 * 精选行：一张精选壁纸的图片与标题，点击告知监听者
 */
class ChosenHolder(val binding: AdapterHolder4dMiddleChosenBinding) : BasePaperHolder(binding.root) {

    override fun onItemBound(bean: AdapterData<*>) {
        bindRecord(bean, binding.ivChosen, binding.tvChosenTitle)
    }
}
