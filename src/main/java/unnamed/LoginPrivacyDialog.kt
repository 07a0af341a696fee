/*
 * Shows a login dialog whose layout depends on which UserState variant is active. Tapping login
 * with the agreement checkbox ticked reports true to the dismiss callback and closes; otherwise
 * the dialog swaps its content to an agreement prompt. Declining the prompt brings back the login
 * layout at the bottom, agreeing reports true, and the close button reports false. Each content
 * swap must be followed by rebinding, because setContentView replaces every view the listeners
 * were attached to.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import com.tools.base.R
import com.tools.base.utils.StatTracker
import com.tools.base.utils.UserState
import com.xm.ark.support.functions.FunctionEntrance

class LoginPrivacyDialog(context: Activity) : Dialog(context, R.style.common_dialog_with_dim) {


    /**
     * Gets true on login or agreement and false on close; while null, those taps only dismiss.
     */
    private var onDismiss: DbBlock<in Boolean, Unit>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(obtainContentView())
        StatTracker.trackShow("登录")
        bindLoginView()
        val window = this.window
        if (window != null) {
            val lp = window.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            // Tabletop, grass and planet variants open centred, every other variant at the bottom;
            // the slide-up animation is set either way.
            if (UserState.isTabletop() || UserState.isGrass() || UserState.isPlanet()) {
                lp.gravity = Gravity.CENTER
            } else {
                lp.gravity = Gravity.BOTTOM
            }
            if (getWindow() != null) {
                getWindow()!!.attributes = lp
            }
            window.setWindowAnimations(R.style.bottomShow)
        }
    }

    /**
     * Listeners read this field when tapped, not when bound, so it may be set before or after the
     * dialog is shown, and a later call replaces the earlier block.
     */
    fun setDismissCallback(block: DbBlock<in Boolean, Unit>) {
        this.onDismiss = block
    }

    private fun bindLoginView() {
        val cb = findViewById<CheckBox>(R.id.checkbox)
        // The box starts ticked only when AppPrefs.isSharedFlag() is false, so those users pass
        // with one tap on login.
        cb.isChecked = !AppPrefs.isSharedFlag()

        findViewById<View>(R.id.ll_login).setOnClickListener {
            if (cb.isChecked) {
                StatTracker.trackClick("登录", "微信登录")
                StatTracker.trackClick("登录", "勾选同意协议")
                onDismiss?.invoke(true)
                dismiss()
            } else {
                // 显示隐私协议
                showPrivacyLayout()
            }
        }
        // The icon is hidden when the shared flag is set, unless UserState says it must always
        // show.
        if (AppPrefs.isSharedFlag() && !UserState.isIconAlwaysShown()) {
            findViewById<View>(R.id.ip_icon).visibility = View.GONE
        }
        bindLinkViews()
    }

    /**
     * Variants are tested in a fixed order, so if several checks were true the first match
     * (planet, then grass, then tabletop, and so on) picks the layout.
     */
    private fun obtainContentView(): Int {
        return if (UserState.isPlanet()) {
            R.layout.dialog_wechat_planet_login
        } else if (UserState.isGrass()) {
            R.layout.dialog_wechat_grass_login
        } else if (UserState.isTabletop()) {
            R.layout.dialog_wechat_tabletop_login
        } else if (UserState.isPlayhouse()) {
            R.layout.dialog_wechat_playhouse_login
        } else if (UserState.isAwesome()) {
            R.layout.dialog_wechat_login_awesome
        } else if (UserState.isEndless()) {
            R.layout.dialog_wechat_login_endless
        } else {
            R.layout.dialog_wechat_login
        }
    }

    /**
     * The order here differs from obtainContentView: tabletop is tested before planet,
     * playhouse-style also gets the playhouse layout, and grass falls back to the default prompt.
     */
    private fun showPrivacyLayout() {
        StatTracker.trackShow("同意用户隐私协议")
        val resLayout = if (UserState.isTabletop()) {
            R.layout.dialog_wechat_tabletop_login_privacy
        } else if (UserState.isPlanet()) {
            R.layout.dialog_wechat_login_privacy_planet
        } else if (UserState.isPlayhouse() || UserState.isPlayhouseStyle()) {
            R.layout.dialog_wechat_login_privacy_playhouse
        } else if (UserState.isAwesome()) {
            R.layout.dialog_wechat_login_privacy_awesome
        } else if (UserState.isEndless()) {
            R.layout.dialog_wechat_login_privacy_endless
        } else {
            R.layout.dialog_wechat_login_privacy
        }
        // Only the playhouse variant recentres here; every other variant keeps the gravity set in
        // onCreate.
        if (UserState.isPlayhouse()) {
            // 设置弹出风格 为中间
            applyGravity(Gravity.CENTER)
        }
        setContentView(resLayout)
        findViewById<View>(R.id.tv_disagree).setOnClickListener {
            StatTracker.trackClick("同意用户隐私协议", "不同意")
            // Going back always anchors to the bottom, even for variants that opened centred, then
            // rebuilds the login content and its listeners.
            applyGravity(Gravity.BOTTOM)
            setContentView(obtainContentView())
            bindLoginView()
        }
        findViewById<View>(R.id.tv_agree).setOnClickListener {
            StatTracker.trackClick("同意用户隐私协议", "同意")
            onDismiss?.invoke(true)
            dismiss()
        }
        findViewById<TextView>(R.id.tv_title).text = "请同意" + AppUtils.getAppName()
        if (AppPrefs.isSharedFlag() && !UserState.isIconAlwaysShown()) {
            findViewById<View>(R.id.image).visibility = View.GONE
        }
        bindLinkViews()
    }


    /**
     * Changes gravity after creation; bottom placement restores the slide-up animation, while any
     * other gravity passes resource 0, meaning no window animation.
     */
    private fun applyGravity(gravity: Int) {
        val window = this.window
        if (window != null) {
            val lp = window.attributes
            lp.gravity = gravity
            if (getWindow() != null) {
                getWindow()!!.attributes = lp
            }
            if (gravity == Gravity.BOTTOM) {
                window.setWindowAnimations(R.style.bottomShow)
            } else {
                window.setWindowAnimations(0)
            }
        }
    }


    /**
     * Binds views shared by the login and agreement layouts, so every layout used must contain
     * iv_close, tv_protocol and tv_privacy, or findViewById returns null and the
     * setOnClickListener call throws.
     */
    private fun bindLinkViews() {
        findViewById<View>(R.id.iv_close).setOnClickListener {
            StatTracker.trackClick("登录", "关闭")
            // This is the only path in the dialog that reports false.
            onDismiss?.invoke(false)
            dismiss()
        }

        findViewById<View>(R.id.tv_protocol).setOnClickListener {
            FunctionEntrance.launchAgreementPage(context)
        }

        findViewById<View>(R.id.tv_privacy).setOnClickListener {
            FunctionEntrance.launchPolicyPage(context)
        }
    }
}
