/*
 * Room DAO for the four tables. Each table has a REPLACE insert, lookups by genId or type, and
 * deletes. Settings also have a scene lookup, an update and wheelState queries. Every method but
 * the Flow one blocks its caller and is meant to run through Db.sync or Db's async helpers. Type
 * lists come back ordered by highest eid first.
 */
package com.braravel.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.braravel.room.data.DownloadInfo
import com.braravel.room.data.FavoriteInfo
import com.braravel.room.data.SettingInfo
import com.braravel.room.data.WatchVideoInfo
import kotlinx.coroutines.flow.Flow

@Dao
interface WallpaperDao {

    //region favorite
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFavorite(info: FavoriteInfo)

    /**
     * Returns null when no row matches. If several rows share a genId, Room returns the first row
     * read.
     */
    @Query("SELECT * FROM favorite_info WHERE genId = :genId")
    fun getFavoriteByGenId(genId: String): FavoriteInfo?

    @Query("SELECT * FROM favorite_info WHERE type= :type order by eid desc")
    fun getFavoritesByType(type: Int): MutableList<FavoriteInfo>?

    @Delete
    fun deleteFavorite(info: FavoriteInfo)

    /**
     * Looks up by the id column and returns null when absent.
     */
    @Query("SELECT * FROM favorite_info WHERE id = :id")
    fun getFavoriteById(id: Long): FavoriteInfo?

    //endregion

    //region download
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDownload(info: DownloadInfo)

    /**
     * Same null-or-first-row rule as the favorite lookup.
     */
    @Query("SELECT * FROM download_info WHERE genId = :genId")
    fun getDownloadByGenId(genId: String): DownloadInfo?

    @Query("SELECT * FROM download_info WHERE type= :type order by eid desc")
    fun getDownloadsByType(type: Int): MutableList<DownloadInfo>?

    @Delete
    fun deleteDownload(info: DownloadInfo)

    /**
     * Deletes each entity by primary key, and entries with no row are skipped.
     */
    @Delete
    fun deleteDownloads(downloads: MutableList<DownloadInfo>)

    //endregion


    //region watch
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertWatchVideo(info: WatchVideoInfo)

    /**
     * Same null-or-first-row rule as the favorite lookup.
     */
    @Query("SELECT * FROM watch_video_info WHERE genId = :genId")
    fun getWatchVideoByGenId(genId: String): WatchVideoInfo?

    @Query("SELECT * FROM watch_video_info WHERE type= :type order by eid desc")
    fun getWatchVideosByType(type: Int): MutableList<WatchVideoInfo>?

    @Delete
    fun deleteWatchVideo(info: WatchVideoInfo)


    //endregion

    //region setting
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSetting(info: SettingInfo)

    /**
     * May return an empty list when no row has that type.
     */
    @Query("SELECT * FROM setting_info WHERE type= :type order by eid desc")
    fun getSettingsByType(type: Int): MutableList<SettingInfo>?


    @Query("SELECT * FROM setting_info WHERE genId = :genId and scene =:scene")
    fun getSettingByGenIdAndScene(genId: String,scene: Int): SettingInfo?

    @Query("SELECT * FROM setting_info WHERE id = :wallpaperId")
    fun getSettingById(wallpaperId: Long): SettingInfo?

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateSetting(info: SettingInfo)

    /**
     * Matches by primary key only, so the other field values do not matter.
     */
    @Delete
    fun deleteSetting(info: SettingInfo)

    /**
     * Deletes each entity by primary key, and entries with no row are skipped.
     */
    @Delete
    fun deleteSettings(settings: MutableList<SettingInfo>)


    /**
     * Room expands the list into placeholders: listOf(0, 2) becomes wheelState in (?, ?). An empty
     * list gives in (), which SQLite treats as false, so the count is 0.
     */
    @Query("SELECT count(*) FROM setting_info WHERE type= 1 and wheelState in (:wheelState)")
    fun countSettingsByWheelState(wheelState: List<Int>): Int


    /**
     * Caps the result at the 30 highest-eid rows.
     */
    @Query("SELECT * FROM setting_info WHERE type= 1 and wheelState in (:wheelState) order by eid desc limit 30")
    fun getSettingsByWheelState(wheelState: List<Int>): MutableList<SettingInfo>

    /**
     * Re-queries and emits each time setting_info changes, and the query runs on Room's executor
     * rather than the collector's thread.
     */
    @Query("SELECT * FROM setting_info WHERE type= 1 and wheelState in (:wheelState) order by eid desc limit 30")
    fun getSettingsByWheelStateFlow(wheelState: List<Int>): Flow<List<SettingInfo>>
    //endregion


}
