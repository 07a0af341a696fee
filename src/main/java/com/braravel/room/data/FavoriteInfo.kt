package com.braravel.room.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A wallpaper the user marked as favourite.
 */
@Entity(tableName = "favorite_info")
data class FavoriteInfo(
    @PrimaryKey(autoGenerate = true) var eid: Long = 0,
    var id: Long = 0,
    var genId: String = "",
    var type: Int = 0,
    var tag: String = "",
    var sourceId: Long = 0
)
