/*
 * Robolectric tests for Db and the wallpaper database behind it. They cover the DAO's reads and
 * writes for each table, the async query and execute helpers, and opening a file left at schema
 * version 4. Lists come back newest first, by id where one is given and by insertion otherwise.
 * Because Db keeps a static instance, closeAndDeleteDb runs around every test, so each test opens
 * a fresh file.
 */
package com.braravel.room

import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import com.blankj.utilcode.util.Utils
import com.braravel.room.data.DownloadInfo
import com.braravel.room.data.FavoriteInfo
import com.braravel.room.data.SettingInfo
import com.braravel.room.data.WatchVideoInfo
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WallpaperRoomDbTest {

    /**
     * Runs both before and after each test, so a file left by a failed run or by the migration
     * test never reaches the next test.
     */
    @Before
    @After
    fun closeAndDeleteDb() {
        // Db keeps its instance and utilcode its app in static fields: point utilcode at this test's app, close
        // the database synchronously and delete its file
        Utils.init(RuntimeEnvironment.getApplication())
        // The trampoline handler is installed only for the close; reset runs before the file is
        // deleted, so the test body gets the normal schedulers.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        Db.closeDatabase()
        RxJavaPlugins.reset()
        RuntimeEnvironment.getApplication().deleteDatabase("db_wallpaper")
    }

    @Test
    fun storesAndReadsEachKindNewestFirst() {
        val dao = Db.getDao()
        dao.insertFavorite(FavoriteInfo(id = 11, genId = "f1", type = 1))
        dao.insertFavorite(FavoriteInfo(id = 12, genId = "f2", type = 1))
        dao.insertFavorite(FavoriteInfo(id = 13, genId = "f3", type = 2))
        // Only type 1 is returned, since f3 has type 2, and id 12 comes before id 11.
        assertEquals(listOf("f2", "f1"), dao.getFavoritesByType(1)!!.map { it.genId })
        assertEquals(12L, dao.getFavoriteByGenId("f2")!!.id)
        // Deletes the entity that was read back, then checks that its genId no longer matches.
        dao.deleteFavorite(dao.getFavoriteById(11)!!)
        assertNull(dao.getFavoriteByGenId("f1"))

        dao.insertDownload(DownloadInfo(genId = "d1", type = 2))
        dao.insertDownload(DownloadInfo(genId = "d2", type = 2))
        assertEquals(listOf("d2", "d1"), dao.getDownloadsByType(2)!!.map { it.genId })
        // Passing the list just read removes every type-2 download, which leaves an empty list
        // rather than null.
        dao.deleteDownloads(dao.getDownloadsByType(2)!!)
        assertTrue(dao.getDownloadsByType(2)!!.isEmpty())

        dao.insertWatchVideo(WatchVideoInfo(genId = "w1", type = 10, tag = "t"))
        assertEquals("t", dao.getWatchVideoByGenId("w1")!!.tag)
        assertEquals(1, dao.getWatchVideosByType(10)!!.size)

        dao.insertSetting(SettingInfo(id = 21, genId = "s1", type = 1, scene = 1))
        // The same genId s1 in two scenes gives two rows, and the lookup by genId and scene picks
        // id 22.
        dao.insertSetting(SettingInfo(id = 22, genId = "s1", type = 1, scene = 2))
        dao.insertSetting(SettingInfo(id = 23, genId = "s3", type = 1, scene = 1))
        assertEquals(22L, dao.getSettingByGenIdAndScene("s1", 2)!!.id)
        val set = dao.getSettingById(23)!!
        // Only row 23 moves to wheelState 1; rows 21 and 22 keep 0, so the count for [1] is 1 and
        // the list for [0] is 22, 21.
        set.wheelState = 1
        dao.updateSetting(set)
        assertEquals(1, dao.countSettingsByWheelState(listOf(1)))
        assertEquals(listOf(22L, 21L), dao.getSettingsByWheelState(listOf(0)).map { it.id })
        // first() takes the flow's first emission, the current rows for both states: all three,
        // newest first.
        val fromFlow = runBlocking { dao.getSettingsByWheelStateFlow(listOf(0, 1)).first() }
        assertEquals(listOf(23L, 22L, 21L), fromFlow.map { it.id })
    }

    @Test
    fun queryAsyncDeliversOnMainThreadAndNullOnFailure() {
        // Db.sync inserts before queryAsync is called, so the row exists when the query runs.
        Db.sync { it.insertFavorite(FavoriteInfo(id = 5, genId = "g5", type = 1)) }
        var found: FavoriteInfo? = null
        var onMain = false
        // The sentinel tells a null delivered by the failing query apart from no delivery yet.
        var failedWith: Any? = "unset"
        Db.queryAsync({ it.getFavoriteByGenId("g5") }) {
            found = it
            onMain = Looper.myLooper() == Looper.getMainLooper()
        }
        // A block that throws must still call back, and with null.
        Db.queryAsync<FavoriteInfo>({ throw IllegalStateException("boom") }) { failedWith = it }
        val deadline = System.currentTimeMillis() + 10_000
        // Polls for up to ten seconds, idling the main looper each round because both callbacks
        // are posted there.
        while ((found == null || failedWith == "unset") && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(5L, found!!.id)
        assertTrue(onMain)
        assertNull(failedWith)
    }

    @Test
    fun executeAsyncKeepsAFailedBlockFromTheGlobalErrorHandler() {
        val routed = ArrayList<Throwable>()
        // Any error that escapes to RxJava's global handler lands in routed, and the trampoline
        // runs the block on this thread before the check.
        RxJavaPlugins.setErrorHandler { routed.add(it) }
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        try {
            Db.executeAsync { throw IllegalStateException("failed insert") }
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            // Reset in finally so neither handler leaks into later tests, even when the call
            // throws.
            RxJavaPlugins.reset()
        }
        assertTrue(routed.isEmpty())
    }

    @Test
    fun version4FileOpensMigratedTo5() {
        val context = RuntimeEnvironment.getApplication()
        val file = context.getDatabasePath("db_wallpaper")
        file.parentFile!!.mkdirs()
        val old = SQLiteDatabase.openOrCreateDatabase(file, null as SQLiteDatabase.CursorFactory?)
        // Tables are built by hand in their version-4 shape: setting_info has no wheelState
        // column.
        old.execSQL("CREATE TABLE favorite_info (eid INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, id INTEGER NOT NULL, genId TEXT NOT NULL, type INTEGER NOT NULL, tag TEXT NOT NULL, sourceId INTEGER NOT NULL)")
        old.execSQL("CREATE TABLE download_info (eid INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, genId TEXT NOT NULL, type INTEGER NOT NULL, tag TEXT NOT NULL)")
        old.execSQL("CREATE TABLE watch_video_info (eid INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, genId TEXT NOT NULL, type INTEGER NOT NULL, tag TEXT NOT NULL)")
        old.execSQL("CREATE TABLE setting_info (eid INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, id INTEGER NOT NULL, genId TEXT NOT NULL, type INTEGER NOT NULL, tag TEXT NOT NULL, scene INTEGER NOT NULL, sourceId INTEGER NOT NULL)")
        old.execSQL("INSERT INTO setting_info (id, genId, type, tag, scene, sourceId) VALUES (?, ?, ?, ?, ?, ?)", arrayOf<Any>(7, "old", 1, "", 2, 3))
        old.execSQL("INSERT INTO favorite_info (id, genId, type, tag, sourceId) VALUES (?, ?, ?, ?, ?)", arrayOf<Any>(8, "fav", 1, "", 0))
        // Version 4 on the file makes Db's open migrate it to 5.
        old.setVersion(4)
        old.close()

        val dao = Db.getDao()
        val kept = dao.getSettingByGenIdAndScene("old", 2)!!
        // Existing settings get wheelState 0 and keep sourceId 3, so row 7 appears in the state-0
        // list, and favorites survive the migration.
        assertEquals(0, kept.wheelState)
        assertEquals(3L, kept.sourceId)
        assertEquals(listOf(7L), dao.getSettingsByWheelState(listOf(0)).map { it.id })
        assertEquals(8L, dao.getFavoriteByGenId("fav")!!.id)
    }
}
