package com.braravel.room.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A wallpaper the user downloaded.
 */
@Entity(tableName = "download_info")
data class DownloadInfo(
    @PrimaryKey(autoGenerate = true) var eid: Long = 0,
    var genId: String = "",
    var type: Int = 0,
    var tag: String = ""
)
