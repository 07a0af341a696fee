/*
 * Shows one row of three wallpaper records in a three-slot card layout. For each slot, the
 * record's small image is loaded with Glide, the type badges are set, and the title is filled in.
 * The slot's collect icon and header then forward taps to the inherited listener with that slot's
 * index, and debug builds also show the index. The owner can resize the shared image container
 * through setImageHeight, and the paperId passed in at construction is read back through
 * getPaperId.
 */
package com.quavafen.wallpaper.realpage.wallpaper4d.fragment.holder

import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.tools.base.utils.ScreenUtils2
import com.quavafen.wallpaper.bean.WallPaperSourceBean
import com.quavafen.wallpaper.databinding.AdapterHolder4dMiddleListBigItemBinding
import com.quavafen.wallpaper.realpage.middlepage.data.AdapterData
import com.obraren.tool.base.ext.dp2px
import com.obraren.tool.base.ext.onClick
import com.obraren.tool.utils.DeviceUtils

class ListBigItemHolder(val binding: AdapterHolder4dMiddleListBigItemBinding, private val paperId: Int) : BasePaperHolder(binding.root) {

    override fun bindData(list: ArrayList<AdapterData<*>>) {
        // With fewer than three entries the views are left as they are, so nothing from this call
        // is shown. Each of the first three entries must hold a RecordsBean, or the casts below
        // throw ClassCastException.
        if (list.size < 3) return
        val firstBean = list[0].data as WallPaperSourceBean.RecordsBean
        val secondBean = list[1].data as WallPaperSourceBean.RecordsBean
        val thirdBean = list[2].data as WallPaperSourceBean.RecordsBean

        /**
         * 第一张图片
         */
        loadImage(firstBean, binding.ivWallpaper1)
        updateTypeIcons(firstBean, binding.ivTypeGif1, binding.ivTypePicture1, binding.ivTypeVideo1)
        bindItem(firstBean, binding.tvTitle1, binding.ivCollect1, 0, binding.layoutHead1)
        bindIndexLabel(0, binding.tvIndex1)
        // The listener is told about a shown item here, with index 0 and the first record.
        listener?.onItemShow(0, firstBean)

        /**
         * 第二张图片
         */
        loadImage(secondBean, binding.ivWallpaper2)
        updateTypeIcons(secondBean, binding.ivTypeGif2, binding.ivTypePicture2, binding.ivTypeVideo2)
        bindItem(secondBean, binding.tvTitle2, binding.ivCollect2, 1, binding.layoutHead2)
        bindIndexLabel(1, binding.tvIndex2)

        /**
         * 第三张图片
         */
        loadImage(thirdBean, binding.ivWallpaper3)
        updateTypeIcons(thirdBean, binding.ivTypeGif3, binding.ivTypePicture3, binding.ivTypeVideo3)
        bindItem(thirdBean, binding.tvTitle3, binding.ivCollect3, 2, binding.layoutHead3)
        bindIndexLabel(2, binding.tvIndex3)


        if (pageType != 2 && pageType != 1) {
            pageType
        }
    }

    private fun loadImage(bean: WallPaperSourceBean.RecordsBean, imageView: ImageView) {
        // The load is sized to the card root's current pixel width and height and cropped to fill
        // the slot. The same default drawable is used while loading and when the load fails.
        var request: RequestBuilder<Drawable> = Glide.with(itemView)
            .load(bean.sourceUrlSmall)
            .centerCrop()
            .placeholder(ScreenUtils2.getDefaultDrawable())
            .error(ScreenUtils2.getDefaultDrawable())
            .override(binding.root.width, binding.root.height)

        val options = RequestOptions()
        // Quality 80 applies when Glide encodes a transformed image for its disk cache.
        options.encodeQuality(80)

        request = request.apply(options)
            .transition(DrawableTransitionOptions.withCrossFade())

        // Older systems load a fixed smaller size
        if (Build.VERSION.SDK_INT < 26) {
            // This replaces the root-based size with a fixed 164 by 260 dp. The memory cache is
            // skipped, so these images are not kept there.
            request = request.override(dp2px(164f), dp2px(260f))
                .skipMemoryCache(true)
        }

        request.into(imageView)
    }

    private fun updateTypeIcons(bean: WallPaperSourceBean.RecordsBean, typeGif: ImageView, typePicture: ImageView, typeVideo: ImageView) {
        // Type 1 shows only the GIF badge and type 10 shows only the video badge. Every other type
        // hides both badges.
        when (bean.type) {
            1 -> {
                typeGif.visibility = View.VISIBLE
                typeVideo.visibility = View.GONE
            }
            10 -> {
                typeGif.visibility = View.GONE
                typeVideo.visibility = View.VISIBLE
            }
            else -> {
                typeGif.visibility = View.GONE
                typeVideo.visibility = View.GONE

            }
        }
    }

    private fun bindItem(bean: WallPaperSourceBean.RecordsBean, tvTitle: TextView, imageCollect: ImageView, index: Int, layoutHead: RelativeLayout) {
        tvTitle.text = bean.title ?: ""
        // The collect icon and the header send the same index and bean, so the listener cannot
        // tell which view was tapped.
        imageCollect.onClick {
            if (pageType != 2 && pageType != 1) {
                pageType
            }

            listener?.onItemClick(index, bean)
        }
        layoutHead.onClick {
            listener?.onItemClick(index, bean)
        }
    }

    /**
     * The label shows the slot position (0, 1 or 2) within this row, not the record's position in
     * the whole list.
     */
    private fun bindIndexLabel(index: Int, itemIndex: TextView) {
        if (DeviceUtils.isDebug()) {
            itemIndex.visibility = View.VISIBLE
            itemIndex.text = index.toString()
        }
    }

    override fun onItemBound(bean: AdapterData<*>) {
        // do nothing
    }

    fun setImageHeight(imageHeight: Int) {
        // The height is written into the existing params and the params are assigned back so the
        // container lays out again. This needs the container to already have layout params.
        val params = binding.imageContainer.layoutParams
        params.height = imageHeight
        binding.imageContainer.layoutParams = params
    }

    fun getPaperId(): Int {
        return paperId
    }
}
