package com.quavafen.wallpaper.bean

/**
 * 壁纸合集
 */
data class CollectionBean(
    var id: Long = 0,
    var name: String? = null,
    var coverUrl: String? = null,
    var count: Int = 0,
    var type: Int = 0
)
