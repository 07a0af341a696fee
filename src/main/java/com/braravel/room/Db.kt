/*
 * Room database over the favorite, download, watch-video and setting tables, reached only through
 * WallpaperDao. The companion keeps one lazily built instance. sync runs a block on the calling
 * thread under the companion lock. queryAsync and executeAsync wrap that same sync call in an
 * Observable that works on io and delivers on the main thread. closeDatabase closes the instance
 * and clears the cache, so the next call builds a new one.
 */
package com.braravel.room

import android.annotation.SuppressLint
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.blankj.utilcode.util.Utils
import com.braravel.room.data.DownloadInfo
import com.braravel.room.data.FavoriteInfo
import com.braravel.room.data.SettingInfo
import com.braravel.room.data.WatchVideoInfo
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

@Database(
    entities = [
        FavoriteInfo::class,
        DownloadInfo::class,
        WatchVideoInfo::class,
        SettingInfo::class
    ], exportSchema = false, version = DbUpgradeManager.VERSION
)
abstract class Db : RoomDatabase() {
    companion object {

        /**
         * Null until the first getDatabase call, and null again after closeDatabase.
         */
        private var instance: Db? = null

        // Builds and caches the database on first use
        private fun getDatabase(): Db? {
            if (instance == null) {
                instance = buildDatabase()
            }
            return instance
        }

        private fun buildDatabase(): Db {
            // allowMainThreadQueries lets sync and getDao run on the main thread. The migrations
            // chain, so a version 2 file runs 2→3, 3→4 and 4→5 in turn. If no chain reaches
            // VERSION, fallbackToDestructiveMigration recreates the tables and drops their rows.
            return Room.databaseBuilder(Utils.getApp(), Db::class.java, getDatabaseName())
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .addMigrations(DbUpgradeManager.migration1To2)
                .addMigrations(DbUpgradeManager.migration2To3)
                .addMigrations(DbUpgradeManager.migration3To4)
                .addMigrations(DbUpgradeManager.migration4To5)
                .build()
        }

        /**
         * Renaming this opens a separate, empty database file.
         */
        private fun getDatabaseName(): String {
            return "db_wallpaper"
        }

        /**
         * fromCallable defers sync until subscription, and applySchedulers moves that work to io.
         */
        private fun <R> toObservable(block: (WallpaperDao) -> R): Observable<R> {
            return Observable.fromCallable { sync(block) }.applySchedulers()
        }

        /**
         * Runs [block] on the io scheduler and hands the result to [callback] on the main thread;
         * [callback] gets null when [block] fails.
         */
        @SuppressLint("CheckResult")
        fun <R> queryAsync(block: (WallpaperDao) -> R, callback: (R?) -> Unit) {
            // In RxJava 2 a callable that returns null fails with NullPointerException, so a null
            // result and a thrown exception both reach callback as null.
            toObservable(block).subscribe(object : Observer<R> {
                override fun onSubscribe(d: Disposable) {}

                override fun onNext(t: R) {
                    callback(t)
                }

                override fun onError(e: Throwable) {
                    callback(null)
                }

                override fun onComplete() {}
            })
        }

        /**
         * Runs [block] against the DAO on the calling thread.
         */
        @Synchronized
        fun <R> sync(block: (WallpaperDao) -> R): R {
            // The lock is the companion object, the same one closeDatabase synchronizes on, so a
            // block never overlaps a close.
            return block((getDatabase() ?: buildDatabase()).wallpaperDao())
        }

        /**
         * Runs [block] on the io scheduler and ignores its result and its failure.
         */
        fun <R> executeAsync(block: (WallpaperDao) -> R) {
            // The empty error handler keeps failures away from RxJava's global error handler.
            toObservable(block).subscribe({}, {})
        }

        /**
         * Not synchronized, and calls on the returned DAO block the calling thread.
         */
        fun getDao(): WallpaperDao {
            return (getDatabase() ?: buildDatabase()).wallpaperDao()
        }

        /**
         * Closes the database on the io scheduler and drops the cached instance.
         */
        fun closeDatabase() {
            // The close runs only when an instance exists and is open, and the work happens on an
            // io thread.
            Observable.fromCallable {
                synchronized(Db) {
                    val database = getDatabase()
                    if (database != null && database.isOpen) {
                        getDatabase()?.close()
                        instance = null
                    }
                }
            }.subscribeOn(Schedulers.io()).subscribe()
        }

    }

    /**
     * Room generates the implementation.
     */
    abstract fun wallpaperDao(): WallpaperDao

}
