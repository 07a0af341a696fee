/*
 * Decides whether launch is diverted to a stop-notice screen or a logout hint, using flags stored
 * in shared preferences and the server's activation result. One lazily created instance loads the
 * notice and cancel flags when it is built. runOperation answers a caller at once when a flag is
 * already set, or else queues it in pendingCallbacks until onActivateResult arrives and answers
 * the whole queue. Callbacks queued while cancellation is allowed also go to hintCallbacks.
 * finishOperation later answers them through onFallback, or shows a notice dialog on an attached
 * activity instead, and then clears them.
 */
package com.xm.ark.deviceActivate.operation;

import android.app.Activity;

import com.quavafen.template.StringCipher;
import com.xm.ark.adcore.ad.controller.AdController;
import com.xm.ark.adcore.core.AdCore;
import com.xm.ark.adcore.logout.LogoutHintActivity;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.deviceActivate.DeviceActivateBean;
import com.xm.ark.deviceActivate.DeviceActivateHelper;
import com.xm.ark.deviceActivate.NoticeDialogManager;
import com.xm.ark.privacyAgreement.PrivacyAgreement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DeviceActivateOperator {

    private static final String tag = StringCipher.encrypt("");

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * object.
     */
    private static volatile DeviceActivateOperator instance;

    private DeviceActivateOperator() {
        // Reads the stored notice flag, which is false when nothing has been stored yet.
        boolean isShowNotice = new SharePrefenceUtils(AdCore.getApplication(), StringCipher.encrypt("")).getBoolean(StringCipher.encrypt(""), false);
        noticeShown = isShowNotice;
        SharePrefenceUtils utils = new SharePrefenceUtils(AdCore.getApplication(), StringCipher.encrypt(""));
        cancelAccount = utils.getBoolean(StringCipher.encrypt(""), false);
        canCancel = utils.getBoolean(StringCipher.encrypt(""), false);

        // The synchronized wrappers make each single add and clear atomic.
        pendingCallbacks = Collections.synchronizedList(new ArrayList<OperationCallback>());
        hintCallbacks = Collections.synchronizedList(new ArrayList<OperationCallback>());
    }

    /**
     * These two fields are set only by attachActivity and are cleared by finishOperation.
     */
    private Activity activity;
    private PrivacyAgreement privacyAgreement;
    private DeviceActivateBean activateBean;
    private boolean noticeShown = false;
    private boolean cancelAccount;
    private boolean canCancel;

    private List<OperationCallback> pendingCallbacks;
    private List<OperationCallback> hintCallbacks;
    /**
     * Set to true each time a stop or logout screen is started; otherwise it changes only through
     * setLaunched.
     */
    private boolean launched = false;

    public static DeviceActivateOperator getInstance() {
        if (instance == null) {
            synchronized (DeviceActivateOperator.class) {
                if (instance == null) {
                    instance = new DeviceActivateOperator();
                }
            }
        }
        return instance;
    }

    /**
     * canCancel plays no part here; only the notice and cancel flags restrict.
     */
    public boolean isRestricted() {
        return noticeShown || cancelAccount;
    }

    public void setLaunched(boolean launched) {
        this.launched = launched;
    }

    /**
     * Updates the in-memory flags and passes them, with the request time, to AdController; nothing
     * is written to preferences here.
     */
    public void applyCancelSettings(boolean cancelAccount, boolean canCancel, long applyCancelTime) {
        this.cancelAccount = cancelAccount;
        this.canCancel = canCancel;
        AdController controller = AdController.getInstance(AdCore.getApplication());
        controller.updateCancelState(cancelAccount, canCancel, applyCancelTime);
    }

    /**
     * The notice flag wins over cancellation. For example, with noticeShown false, cancelAccount
     * true and canCancel false, the logout hint starts and onResult(true) is called, but the
     * callback is not kept for finishOperation.
     */
    public void runOperation(OperationCallback callback) {
        String message = StringCipher.encrypt("") + noticeShown;
        if (noticeShown) {
            startStopOperation();
            callback.onResult(true);
        } else if (cancelAccount) {
            if (canCancel) {
                hintCallbacks.add(callback);
            }
            startLogoutHint();
            callback.onResult(true);
        } else {
            // When the device is already activated and no flag is set, there is no diversion and
            // the caller gets false.
            if (DeviceActivateHelper.getInstance().isActivated()) {
                StringCipher.encrypt("");
                callback.onResult(false);
                return;
            }
            // A callback is queued only when the network is up, no successful result is stored
            // yet, and no notice dialog is showing.
            boolean canLaunch = Machine.isNetworkOK(AdCore.getApplication()
                    .getApplicationContext()) && activateBean == null && !NoticeDialogManager.getInstance().isShowing();

            if (canLaunch) {
                // answered once the activation result arrives
                pendingCallbacks.add(callback);
                StringCipher.encrypt("");
            } else {
                StringCipher.encrypt("");
                callback.onResult(false);
            }
        }
    }

    /**
     * When direct is true and an activity is attached, the dialog is shown instead of any
     * fallback. When direct is false, the hint callbacks are dropped without being called. The
     * references are cleared in every case.
     */
    public void finishOperation(boolean direct) {
        if (direct) {
            if (activity != null) {
                NoticeDialogManager.getInstance().showDialog(activity, privacyAgreement);
            } else {
                for (OperationCallback callback : hintCallbacks) {
                    callback.onFallback();
                }
            }
        }
        hintCallbacks.clear();

        activity = null;
        privacyAgreement = null;
    }

    public boolean getLaunched() {
        return launched;
    }

    /**
     * Only a bean with code 200 is stored and applied. Once stored, later runOperation calls stop
     * queueing.
     */
    public void onActivateResult(DeviceActivateBean activateBean) {
        StringCipher.encrypt("");

        if (activateBean != null && activateBean.code == 200) {
            this.activateBean = activateBean;
            saveNoticeState(activateBean.isShowNotice);
            applyBeanState(activateBean);

            // The state is saved even when no one is waiting, but a screen starts only when some
            // caller is queued.
            if (pendingCallbacks != null && pendingCallbacks.size() > 0) {
                if (activateBean.isShowNotice) {
                    startStopOperation();
                } else if (activateBean.isCancelAccount) {
                    // canCancel already holds the bean's value, set by applyBeanState just above.
                    if (canCancel) {
                        for (OperationCallback callback : pendingCallbacks) {
                            hintCallbacks.add(callback);
                        }
                    }
                    startLogoutHint();
                }
                notifyPendingCallbacks(activateBean.isShowNotice || activateBean.isCancelAccount);
            }
        } else {
            // A null bean or any code other than 200 answers every queued caller with false.
            notifyPendingCallbacks(false);
            String message = StringCipher.encrypt("") + (activateBean != null ? activateBean.code : null);
        }
    }

    /**
     * Keeps the previous activity when a notice is shown or cancellation is not allowed.
     */
    public void attachActivity(Activity activity, PrivacyAgreement agreement) {
        if (noticeShown) {
            return;
        }
        if (!canCancel) {
            return;
        }
        this.activity = activity;
        this.privacyAgreement = agreement;
    }

    /**
     * This must run after activateBean is assigned, because it reads the title and content from
     * it.
     */
    private void saveNoticeState(boolean isShowNotice) {
        noticeShown = isShowNotice;
        SharePrefenceUtils utils = new SharePrefenceUtils(AdCore.getApplication(), StringCipher.encrypt(""));
        utils.putBoolean(StringCipher.encrypt(""), isShowNotice);
        utils.putString(StringCipher.encrypt(""), activateBean.noticeTitle);
        utils.putString(StringCipher.encrypt(""), activateBean.noticeContent);
    }

    private void applyBeanState(DeviceActivateBean activateBean) {
        applyCancelSettings(activateBean.isCancelAccount,
                activateBean.isCanCancel,
                activateBean.applyCancelTime != null ? activateBean.applyCancelTime : 0);
    }

    /**
     * Clearing the queue after the loop makes sure each callback is answered only once.
     */
    private void notifyPendingCallbacks(boolean canLaunch) {
        for (OperationCallback callback : pendingCallbacks) {
            callback.onResult(canLaunch);
        }
        pendingCallbacks.clear();
    }

    /**
     * Starts the stop screen from the application context, so no activity is needed.
     */
    private void startStopOperation() {
        StringCipher.encrypt("");
        launched = true;
        AppStopOperationActivity.start(AdCore.getApplication());
    }

    private void startLogoutHint() {
        StringCipher.encrypt("");
        launched = true;
        LogoutHintActivity.start(AdCore.getApplication());
    }
}
