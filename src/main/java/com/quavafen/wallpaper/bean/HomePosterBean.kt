package com.quavafen.wallpaper.bean

/**
 * 首页海报
 */
data class HomePosterBean(
    var id: Long = 0,
    var title: String? = null,
    var imageUrl: String? = null,
    var linkUrl: String? = null,
    var type: Int = 0
)
