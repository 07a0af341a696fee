/*
 * Joins the detail page to the two callback interfaces its DetailActionHandler is given. Ads are
 * played through DetailActionListener, and WallpaperController marks an unlock, flags a VIP-page
 * visit or finishes the action. download() picks the gate from permission, record type, the
 * unlocked flag and VIP state, and every path that clears ends in onActionFinished, which saves
 * the file and the download row. unlocked lasts for the activity's life, while the two VIP flags
 * are cleared on every resume.
 */
package com.quavafen.wallpaper.realpage.details

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.fastjson.JSON
import com.braravel.room.Db
import com.braravel.room.data.DownloadInfo
import com.bumptech.glide.Glide
import com.obraren.tool.base.ext.onClick
import com.permissionx.guolindev.PermissionX
import com.quavafen.wallpaper.R
import com.quavafen.wallpaper.bean.WallPaperSourceBean
import com.quavafen.wallpaper.permission.PermissionHelperActivity
import com.quavafen.wallpaper.realpage.details.control.AdWorkerFactory
import com.quavafen.wallpaper.realpage.details.control.DetailActionHandler
import com.quavafen.wallpaper.realpage.details.control.DetailActionListener
import com.quavafen.wallpaper.realpage.details.control.WallpaperController
import com.tools.base.utils.ScreenUtils2
import com.tools.base.utils.UserState
import com.xm.ark.adcore.ad.listener.SimpleAdListener
import com.xm.ark.adcore.core.AdWorker
import unnamed.ActionResultCallback
import java.io.File
import java.net.URL

/**
 * A wallpaper's detail page: its picture and title, and a Download button. Downloading needs the storage
 * permission; a video not unlocked on this page asks for an ad unlock, and a user who is not VIP chooses VIP
 * or an ad ([DetailActionHandler]'s dialogs). The download saves the picture under the app's files and records
 * it in the database's downloads.
 */
class WallpaperDetailActivity : AppCompatActivity(), WallpaperController, DetailActionListener {

    companion object {
        const val EXTRA_RECORD = "record"
        const val EXTRA_FROM_PAGE = "from_page"
        const val TYPE_VIDEO = 10
        const val UNLOCK_AD_POSITION = "wallpaper_unlock"
        const val DOWNLOAD_DIR = "wallpapers"

        /**
         * The record travels as a JSON string and is parsed back in onCreate, so both ends use the
         * same bean type.
         */
        fun start(context: Context, record: WallPaperSourceBean.RecordsBean, fromPage: Int) {
            context.startActivity(
                Intent(context, WallpaperDetailActivity::class.java)
                    .putExtra(EXTRA_RECORD, JSON.toJSONString(record))
                    .putExtra(EXTRA_FROM_PAGE, fromPage)
            )
        }
    }

    private lateinit var record: WallPaperSourceBean.RecordsBean
    private lateinit var handler: DetailActionHandler
    /**
     * Set by onAdUnlockFinished; once true, a video skips the unlock dialog for the rest of this
     * page's life.
     */
    private var unlocked = false
    /**
     * Set through setVipPageOpened; onResume reads it once and then clears it.
     */
    private var vipPageOpened = false
    private var vipFromAdDialog = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wallpaper_detail)
        // Rebuilds the record from the JSON that start() put in the intent.
        record = JSON.parseObject(intent.getStringExtra(EXTRA_RECORD), WallPaperSourceBean.RecordsBean::class.java)
        // fromPage falls back to 0 when the extra is absent.
        handler = DetailActionHandler(this, intent.getIntExtra(EXTRA_FROM_PAGE, 0))
        findViewById<TextView>(R.id.tv_detail_title).text = record.title ?: ""
        Glide.with(this)
            .load(record.sourceUrlSmall)
            .placeholder(ScreenUtils2.getDefaultDrawable())
            .error(ScreenUtils2.getDefaultDrawable())
            .into(findViewById(R.id.iv_detail_wallpaper))
        findViewById<View>(R.id.btn_detail_download).onClick { download() }
    }

    private fun download() {
        val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
        // Permission is checked first. When it is missing, a grant re-enters download() so the
        // later checks still run, and a refusal shows the handler's permission dialog.
        if (!PermissionX.isGranted(this, permission)) {
            PermissionHelperActivity.requestPermissionWithGuide(this, getString(R.string.detail_permission_title),
                { allGranted, _, _ -> if (allGranted) download() else handler.showPermissionDialog() },
                arrayListOf(permission))
        } else if (record.type == TYPE_VIDEO && !unlocked && !UserState.isVip()) {
            handler.showAdUnlockDialog(this, this, record)
        } else if (!UserState.isVip()) {
            handler.showVipOrAdDialog(this, this, record)
        } else {
            onActionFinished()
        }
    }

    override fun onResume() {
        super.onResume()
        // back from the VIP page: a user who became VIP there gets the download
        if ((vipPageOpened || vipFromAdDialog) && UserState.isVip()) {
            onActionFinished()
        }
        // Both flags are cleared on every resume, so a later resume cannot trigger the download
        // again.
        vipPageOpened = false
        vipFromAdDialog = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Tells the handler that this activity is being destroyed.
        handler.clearActivity()
    }

    override fun showAd(adPosition: String, callback: ActionResultCallback) {
        playAd(adPosition, callback)
    }

    override fun unlockByAd(bean: WallPaperSourceBean.RecordsBean, callback: ActionResultCallback) {
        // The bean is not passed on; every unlock plays the fixed UNLOCK_AD_POSITION ad.
        playAd(UNLOCK_AD_POSITION, callback)
    }

    /** Loads the ad of [position] and shows it; its close is a success, a failed load a failure. */
    private fun playAd(position: String, callback: ActionResultCallback) {
        // Declared before assignment so the listener can reach the worker it belongs to; show is
        // called only after load reports the ad ready.
        var worker: AdWorker? = null
        worker = AdWorkerFactory.createSimpleAdWorker(this, position, object : SimpleAdListener() {
            override fun onAdLoaded() {
                worker?.show(this@WallpaperDetailActivity)
            }

            override fun onAdClosed() {
                // Both outcomes hand the record's type to the callback.
                callback.onSuccess(record.type)
            }

            override fun onAdFailed(msg: String?) {
                callback.onFailure(record.type)
            }
        })
        worker.load()
    }

    /** Downloads the picture into the app's files, records it in the downloads and tells the user. */
    override fun onActionFinished() {
        // A missing URL becomes an empty string.
        val url = record.sourceUrlSmall.orEmpty()
        // The first lambda does the work and returns the saved file. The second receives that
        // result and picks the toast, showing the failure text when it is null.
        Db.queryAsync({ dao ->
            val file = File(File(filesDir, DOWNLOAD_DIR).apply { mkdirs() }, "${record.id}-${url.substringAfterLast('/')}")
            // use closes both streams, even when the copy throws.
            URL(url).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
            // Takes the eid of the row already stored for this id, or 0 when there is none.
            val eid = dao.getDownloadByGenId(record.id.toString())?.eid ?: 0
            dao.insertDownload(DownloadInfo(eid, record.id.toString(), record.type, file.path))
            file
        }) { file ->
            val text = if (file != null) R.string.detail_download_done else R.string.detail_download_failed
            // Uses the application context, which stays valid even if this page has closed by the
            // time the result arrives.
            Toast.makeText(applicationContext, text, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onAdUnlockFinished() {
        // Only raises the flag; the download itself still waits for onActionFinished.
        unlocked = true
    }

    override fun setVipPageOpened(vipPageOpened: Boolean) {
        this.vipPageOpened = vipPageOpened
    }

    override fun setVipFromAdDialog(vipFromAdDialog: Boolean) {
        this.vipFromAdDialog = vipFromAdDialog
    }
}
