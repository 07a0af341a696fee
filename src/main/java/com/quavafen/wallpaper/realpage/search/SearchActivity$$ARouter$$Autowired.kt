/*
 * Copies the keyword extra from a SearchActivity's launch intent into search_keyword, keeping the
 * current value when the extra or bundle is missing.
 */
package com.quavafen.wallpaper.realpage.search

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.template.StringCipher

class `SearchActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast is unchecked, so inject must receive a SearchActivity.
        val target = `object` as SearchActivity
        target.search_keyword = target.intent.extras?.getString(StringCipher.encrypt(""), target.search_keyword) ?: target.search_keyword
    }
}
