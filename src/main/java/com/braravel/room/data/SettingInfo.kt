package com.braravel.room.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A wallpaper the user set, with the scene it was set for and its wheel (rotation) state.
 */
@Entity(tableName = "setting_info")
data class SettingInfo(
    @PrimaryKey(autoGenerate = true) var eid: Long = 0,
    var id: Long = 0,
    var genId: String = "",
    var type: Int = 0,
    var tag: String = "",
    var scene: Int = 1,
    var sourceId: Long = 0,
    var wheelState: Int = 0
)
