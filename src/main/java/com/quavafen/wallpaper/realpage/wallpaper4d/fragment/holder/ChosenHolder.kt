package com.quavafen.wallpaper.realpage.wallpaper4d.fragment.holder

import com.bumptech.glide.Glide
import com.obraren.tool.base.ext.onClick
import com.quavafen.wallpaper.bean.WallPaperSourceBean
import com.quavafen.wallpaper.databinding.AdapterHolder4dMiddleChosenBinding
import com.quavafen.wallpaper.realpage.middlepage.data.AdapterData
import com.tools.base.utils.ScreenUtils2

/**
 * 精选行：一张精选壁纸的图片与标题，点击告知监听者
 */
class ChosenHolder(val binding: AdapterHolder4dMiddleChosenBinding) : BasePaperHolder(binding.root) {

    override fun onItemBound(bean: AdapterData<*>) {
        val record = bean.data as WallPaperSourceBean.RecordsBean
        binding.tvChosenTitle.text = record.title ?: ""
        Glide.with(itemView)
            .load(record.sourceUrlSmall)
            .placeholder(ScreenUtils2.getDefaultDrawable())
            .error(ScreenUtils2.getDefaultDrawable())
            .into(binding.ivChosen)
        binding.root.onClick {
            listener?.onItemClick(bindingAdapterPosition, record)
        }
    }
}
