package com.braravel.room.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A wallpaper the user watched.
 */
@Entity(tableName = "watch_video_info")
data class WatchVideoInfo(
    @PrimaryKey(autoGenerate = true) var eid: Long = 0,
    var genId: String = "",
    var type: Int = 0,
    var tag: String = ""
)
