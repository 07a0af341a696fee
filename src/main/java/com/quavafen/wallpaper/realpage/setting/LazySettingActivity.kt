/*
 * Builds a settings screen that opens by router path, styles its header for the active user theme,
 * and wires rows for feedback, privacy policy, about, cache clearing and logout. initView does all
 * of the setup. A single if/else chain styles the back icon and title, and then each row gets a
 * click handler. Every handler either opens another screen or shows a new NormalDialog, and then
 * reports the click through SensorsDataAutoTrackHelper. The cache and logout dialogs act in their
 * DialogButtonListener callbacks, after show(), and update the tv_cache and tv_logOut views that
 * they look up by id.
 */
package com.quavafen.wallpaper.realpage.setting

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.noober.background.drawable.DrawableCreator
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.quavafen.template.StringCipher
import com.quavafen.wallpaper.R
import com.quavafen.wallpaper.databinding.ActivitySettingRealBinding
import com.quavafen.wallpaper.realpage.aboutus.AboutusActivity
import com.quavafen.wallpaper.realpage.dialog.NormalDialog
import com.tools.base.utils.CacheManager
import com.tools.base.utils.StatTracker
import com.tools.base.utils.UserState
import com.xm.ark.support.functions.FunctionEntrance
import com.xm.ark.support.functions.setting.SettingBean
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.base.ext.setTextStyle
import com.obraren.tool.base.ext.toDimension
import com.obraren.tool.utils.StatusBarUtils
import com.obraren.tool.utils.ThreadUtils
import unnamed.AppPrefs
import unnamed.DialogButtonListener
import unnamed.LanguageHelper
import unnamed.WechatAccountStore

/**
 * ARouter resolves this activity from the exact path string, so callers must use the same string.
 */
@Route(path = "/wallpaper/setting")
class LazySettingActivity : AbstractActivity<ActivitySettingRealBinding>() {

    /**
     * Supplies the binding that initView reads through `binding`; the same layout must also
     * contain every id looked up with findViewById below, or those lookups fail.
     */
    override fun inflateBinding(inflater: LayoutInflater): ActivitySettingRealBinding {
        return ActivitySettingRealBinding.inflate(inflater)
    }

    override fun initView() {
        StatusBarUtils.setStatusBarMode(this, false)

        // Records one page view each time initView runs.
        StatTracker.trackPageView(StringCipher.encrypt(""))

        binding.ivBack.setOnClickListener { onBackClick(it) }

        // The subtitle changes only when both checks pass. The tabletop check below runs
        // afterwards, so for that theme its text replaces whatever this step set.
        if (UserState.isTextOverrideEnabled() && LanguageHelper.getLanguage(this) == StringCipher.encrypt("")) {
            binding.subtitleText.setText(StringCipher.encrypt(""))
        }

        if (UserState.isTabletopTheme()) {
            binding.subtitleText.setText(StringCipher.encrypt(""))
        }

        // Themes are tested in a fixed order and only the first match is applied; when none match,
        // the back icon and title keep their layout defaults.
        if (UserState.isTabletopTheme()) {
            binding.ivBack.setImageResource(R.drawable.icon_sys_tabletop_back_black)
        } else if (UserState.isPlanetTheme()) {
            binding.ivBack.setImageResource(R.drawable.icon_back_planet)
            // The five strings are produced by StringCipher.encrypt and passed unchanged to the
            // setTextStyle extension.
            setTextStyle(
                binding.titleText,
                StringCipher.encrypt(""),
                StringCipher.encrypt(""),
                StringCipher.encrypt(""),
                StringCipher.encrypt(""),
                StringCipher.encrypt("")
            )
            binding.titleText.setTextColor(Color.parseColor(StringCipher.encrypt("")))
        } else if (UserState.isPlayhouseTheme()) {
            binding.ivBack.setImageResource(R.drawable.icon_back_playhouse)
            binding.headerBackground.setBackgroundColor(Color.parseColor(StringCipher.encrypt("")))

            // Builds a rounded, filled and stroked drawable for the title, with each corner radius
            // and the stroke width converted by toDimension.
            val bCreator = DrawableCreator.Builder().apply {
                setCornersRadius(
                    toDimension(StringCipher.encrypt("")),
                    toDimension(StringCipher.encrypt("")),
                    toDimension(StringCipher.encrypt("")),
                    toDimension(StringCipher.encrypt(""))
                )
                setSolidColor(Color.parseColor(StringCipher.encrypt("")))
                setStrokeColor(Color.parseColor(StringCipher.encrypt("")))
                setStrokeWidth(toDimension(StringCipher.encrypt("")))
            }.build()

            binding.titleText.setBackground(bCreator)
            binding.titleText.setTextColor(Color.parseColor(StringCipher.encrypt("")))
            // Removing the content drawable leaves that area with no background of its own in this
            // theme.
            binding.contentBackground.setBackground(null)
        } else if (UserState.isAwesomeTheme()) {
            binding.ivBack.setImageResource(R.drawable.ic_sys_back_awesome)
            binding.headerBackground.setBackgroundColor(Color.parseColor(StringCipher.encrypt("")))

            // Same shape as the playhouse title, but with no stroke.
            val b = DrawableCreator.Builder().apply {
                setCornersRadius(
                    toDimension(StringCipher.encrypt("")),
                    toDimension(StringCipher.encrypt("")),
                    toDimension(StringCipher.encrypt("")),
                    toDimension(StringCipher.encrypt(""))
                )
                setSolidColor(Color.parseColor(StringCipher.encrypt("")))
            }.build()
            binding.titleText.setBackground(b)
            binding.titleText.setTextColor(Color.parseColor(StringCipher.encrypt("")))


            binding.contentBackground.setBackground(null)
        } else if (UserState.isEndlessTheme()) {
            binding.ivBack.setImageResource(R.drawable.ic_sys_back_endless)
            // Only the endless title drawable is guarded. If building it throws, for example
            // because Color.parseColor gets a string it cannot parse, the title keeps its old
            // background and the text color below is still applied.
            try {
                val b = DrawableCreator.Builder().apply {
                    setCornersRadius(
                        toDimension(StringCipher.encrypt("")),
                        toDimension(StringCipher.encrypt("")),
                        toDimension(StringCipher.encrypt("")),
                        toDimension(StringCipher.encrypt(""))
                    )
                    setGradientColor(
                        Color.parseColor(StringCipher.encrypt("")),
                        Color.parseColor(StringCipher.encrypt(""))
                    )
                    setGradientAngle(0)
                }.build()
                binding.titleText.setBackground(b)
            } catch (e: Exception) {
                StringCipher.encrypt("") + e.message
            }
            // Runs outside the try, so a bad color string here is not caught.
            binding.titleText.setTextColor(Color.parseColor(StringCipher.encrypt("")))
        }

        findViewById<RelativeLayout>(R.id.rl_feedback).setOnClickListener {
            onFeedbackClick(it)
        }

        findViewById<RelativeLayout>(R.id.rl_privacyPolicy).setOnClickListener {
            onPrivacyPolicyClick(it)
        }

        findViewById<RelativeLayout>(R.id.rl_about_us).setOnClickListener {
            onAboutUsClick(it)
        }

        // Shows the cache size once during setup; afterwards the label changes only when a clear
        // completes.
        findViewById<TextView>(R.id.tv_cache).setText(CacheManager.getInstance().getCacheSize(this))
        findViewById<RelativeLayout>(R.id.rl_cache).setOnClickListener {
            onCleanCacheClick(it)
        }

        // Runs after the theme chain, so for the planet theme these title style and color calls
        // are the last ones applied.
        if (UserState.isPlanetTheme()) {
            //初始化标题样式
            setTextStyle(
                binding.titleText,
                StringCipher.encrypt(""),
                StringCipher.encrypt(""),
                StringCipher.encrypt(""),
                StringCipher.encrypt(""),
                StringCipher.encrypt("")
            )
            //初始化标题颜色
            binding.titleText.setTextColor(Color.parseColor(StringCipher.encrypt("")))
        }

        // The logout button shows only when logged in and either not VIP or the shared flag is
        // set. For example, a logged-in VIP user with the flag off gets GONE.
        if (WechatAccountStore.isLoggedIn() && (!UserState.isVip() || AppPrefs.isSharedFlag())) {
            findViewById<TextView>(R.id.tv_logOut).setVisibility(View.VISIBLE)
        } else {
            findViewById<TextView>(R.id.tv_logOut).setVisibility(View.GONE)
        }

        // The listener is attached in every case, but a GONE view takes no clicks, so it fires
        // only when the button is visible.
        findViewById<TextView>(R.id.tv_logOut).setOnClickListener {
            onLogOutClick(it)
        }
    }

    override fun initData() {
    }

    fun noOp() {
    }

    @SensorsDataInstrumented
    private fun onBackClick(view: View) {
        // finish() only schedules closing the activity, so the click is still tracked afterwards.
        finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onCleanCacheClick(view: View) {
        // A new dialog is built on every click, so the listeners never carry state between clicks.
        val dialog = NormalDialog(this@LazySettingActivity, StringCipher.encrypt(""))
        dialog.setTitle(StringCipher.encrypt(""))
        // The top image is hidden only for a non-guest user with the shared flag set; every other
        // user sees the clean image.
        if (!UserState.isGuestMode() && AppPrefs.isSharedFlag()) {
            dialog.setTopImageVisible(false)
        } else {
            dialog.setTopImage(R.drawable.bg_dialog_clean)
            dialog.setTopImageVisible(true)
        }
        // For these four themes the clear runs from onNegative, and the cancel and confirm texts
        // are set in the opposite order. Other themes clear from onPositive.
        if (UserState.isPlanetTheme() || UserState.isPlayhouseTheme() || UserState.isAwesomeTheme() || UserState.isEndlessTheme()) {
            dialog.setCancelText(StringCipher.encrypt(""))
            dialog.setConfirmText(StringCipher.encrypt(""))
            dialog.setListener(object : DialogButtonListener {
                override fun onPositive() {}
                override fun onNegative() {
                    // Clear the disk cache off the main thread, then refresh the size label
                    ThreadUtils.runInBackground {
                        // Glide requires clearDiskCache to run on a background thread.
                        Glide.get(this@LazySettingActivity).clearDiskCache()
                        ThreadUtils.runOnMainThread {
                            // The label is set to a fixed string rather than measured again with
                            // CacheManager.
                            findViewById<TextView>(R.id.tv_cache).setText(StringCipher.encrypt(""))
                        }
                    }
                }

                override fun onClose() {}
            })
        } else {
            // Default themes clear the cache from the positive button; the negative and close
            // buttons do nothing.
            dialog.setConfirmText(StringCipher.encrypt(""))
            dialog.setCancelText(StringCipher.encrypt(""))
            dialog.setListener(object : DialogButtonListener {
                override fun onPositive() {
                    ThreadUtils.runInBackground {
                        Glide.get(this@LazySettingActivity).clearDiskCache()
                        ThreadUtils.runOnMainThread {
                            findViewById<TextView>(R.id.tv_cache).setText(StringCipher.encrypt(""))
                        }
                    }
                }

                override fun onNegative() {}
                override fun onClose() {}
            })
        }
        dialog.show()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onPrivacyPolicyClick(view: View) {
        // Opens the page through FunctionEntrance with a SettingBean created with default values.
        FunctionEntrance.launchSettingActivity(this, SettingBean())
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onLogOutClick(view: View) {
        val dialog = NormalDialog(this@LazySettingActivity, StringCipher.encrypt(""))
        dialog.setTitle(StringCipher.encrypt(""))
        // Uses the same condition as the cache dialog, written in the other order, with the logout
        // image in place of the clean image.
        if (AppPrefs.isSharedFlag() && !UserState.isGuestMode()) {
            dialog.setTopImageVisible(false)
        } else {
            dialog.setTopImageVisible(true)
            dialog.setTopImage(R.drawable.bg_dialog_logout)
        }
        dialog.setConfirmText(StringCipher.encrypt(""))
        dialog.setCancelText(StringCipher.encrypt(""))
        dialog.setListener(object : DialogButtonListener {
            override fun onPositive() {}
            // For every theme, logout runs from the negative callback; the positive and close
            // callbacks do nothing.
            override fun onNegative() {
                // Handle the logic for logging out
                findViewById<TextView>(R.id.tv_logOut).setVisibility(View.GONE)
                // The button is hidden before the store is cleared. On a later visit, initView
                // computes its visibility again from isLoggedIn.
                WechatAccountStore.logout()
                ToastUtils.showShort(StringCipher.encrypt(""))
            }

            override fun onClose() {}
        })
        dialog.show()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onAboutUsClick(view: View) {
        // Explicit intent with no extras; this activity stays on the back stack beneath the about
        // screen.
        val intent = Intent(this, AboutusActivity::class.java)
        this.startActivity(intent)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    // Handle feedback
    @SensorsDataInstrumented
    private fun onFeedbackClick(view: View) {
        // FunctionEntrance starts the feedback screen using this activity as the context.
        FunctionEntrance.launchUserFeedBackActivity(this)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

}
