package com.quavafen.wallpaper.bean

/**
 * 壁纸资源
 */
class WallPaperSourceBean {

    /**
     * 一条壁纸记录（type: 1 GIF, 10 视频, 其他为图片）
     */
    data class RecordsBean(
        var id: Long = 0,
        var sourceId: Long = 0,
        var title: String? = null,
        var type: Int = 0,
        var sourceUrlSmall: String? = null
    )
}
