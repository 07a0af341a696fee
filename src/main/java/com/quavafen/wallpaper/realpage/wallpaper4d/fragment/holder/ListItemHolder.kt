package com.quavafen.wallpaper.realpage.wallpaper4d.fragment.holder

import com.bumptech.glide.Glide
import com.obraren.tool.base.ext.onClick
import com.quavafen.wallpaper.bean.WallPaperSourceBean
import com.quavafen.wallpaper.databinding.AdapterHolder4dMiddleListItemBinding
import com.quavafen.wallpaper.realpage.middlepage.data.AdapterData
import com.tools.base.utils.ScreenUtils2

/**
 * 一张壁纸一行：图片与标题，点击告知监听者
 */
class ListItemHolder(val binding: AdapterHolder4dMiddleListItemBinding) : BasePaperHolder(binding.root) {

    fun setItemWidth(itemWidth: Int) {
        val params = binding.ivWallpaper.layoutParams
        params.width = itemWidth
        binding.ivWallpaper.layoutParams = params
    }

    override fun onItemBound(bean: AdapterData<*>) {
        val record = bean.data as WallPaperSourceBean.RecordsBean
        binding.tvTitle.text = record.title ?: ""
        Glide.with(itemView)
            .load(record.sourceUrlSmall)
            .placeholder(ScreenUtils2.getDefaultDrawable())
            .error(ScreenUtils2.getDefaultDrawable())
            .into(binding.ivWallpaper)
        binding.root.onClick {
            listener?.onItemClick(bindingAdapterPosition, record)
        }
    }
}
