// Stand-in for the ad SDK's notice dialog: a plain AlertDialog showing the privacy agreement; one at a time.
package com.xm.ark.deviceActivate;

import android.app.Activity;
import android.app.AlertDialog;

import com.xm.ark.privacyAgreement.PrivacyAgreement;

public final class NoticeDialogManager {
    private static final NoticeDialogManager INSTANCE = new NoticeDialogManager();
    private AlertDialog dialog;

    private NoticeDialogManager() {
    }

    public static NoticeDialogManager getInstance() {
        return INSTANCE;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void showDialog(Activity activity, PrivacyAgreement agreement) {
        if (isShowing()) {
            return;
        }
        dialog = new AlertDialog.Builder(activity)
                .setTitle(agreement == null ? null : agreement.getTitle())
                .setMessage(agreement == null ? null : agreement.getContent())
                .setPositiveButton(android.R.string.ok, null)
                .create();
        dialog.show();
    }
}
