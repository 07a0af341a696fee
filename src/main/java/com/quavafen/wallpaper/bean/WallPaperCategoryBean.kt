package com.quavafen.wallpaper.bean

/**
 * 壁纸分类（首页分类栏的一项），isSelect 为当前选中
 */
data class WallPaperCategoryBean(
    var id: Long = 0,
    var name: String? = null,
    var isSelect: Boolean = false
)
