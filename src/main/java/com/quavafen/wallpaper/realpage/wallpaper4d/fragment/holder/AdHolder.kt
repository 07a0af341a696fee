/*
 * Shows an ad inside a list row. onItemBound keeps the row's data as the ad position. onAttach
 * builds one AdWorker for that position that targets the row's container, starts loading and shows
 * the ad once loading finishes. release destroys the worker and clears the field, so the next
 * onAttach builds a fresh one.
 */
package com.quavafen.wallpaper.realpage.wallpaper4d.fragment.holder

import android.app.Activity
import com.quavafen.wallpaper.databinding.AdapterHolder4dMiddleAdBinding
import com.quavafen.wallpaper.realpage.middlepage.data.AdapterData
import com.xm.ark.adcore.ad.listener.SimpleAdListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest

/**
 * 广告行：条目数据是广告位 id，显示到窗口上时加载并展示到容器里
 */
class AdHolder(val binding: AdapterHolder4dMiddleAdBinding) : BasePaperHolder(binding.root) {

    private var adPosition: String? = null
    private var adWorker: AdWorker? = null

    override fun onItemBound(bean: AdapterData<*>) {
        // Data that is not a String leaves adPosition null.
        adPosition = bean.data as? String
    }

    fun onAttach() {
        // An existing worker is kept, so attaching again does not load a second ad until release
        // clears it.
        if (adWorker != null) return
        val params = AdWorkerParams()
        params.bannerContainer = binding.flAdContainer
        val worker = AdWorker(itemView.context, SceneAdRequest(adPosition), params)
        worker.setAdListener(object : SimpleAdListener() {
            override fun onAdLoaded() {
                // The row's context is passed as an Activity, or as null when the context is not
                // one.
                worker.show(itemView.context as? Activity)
            }
        })
        adWorker = worker
        worker.load()
    }

    override fun release() {
        adWorker?.destroy()
        adWorker = null
    }
}
