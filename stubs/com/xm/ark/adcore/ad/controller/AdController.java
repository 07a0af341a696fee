// Stand-in for the ad SDK's AdController: keeps the account-cancellation state the launch gate hands it.
package com.xm.ark.adcore.ad.controller;

import android.content.Context;

public class AdController {
    private static AdController instance;
    private boolean cancelAccount;
    private boolean canCancel;
    private long applyCancelTime;

    private AdController() {
    }

    public static synchronized AdController getInstance(Context context) {
        if (instance == null) {
            instance = new AdController();
        }
        return instance;
    }

    public void updateCancelState(boolean cancelAccount, boolean canCancel, long applyCancelTime) {
        this.cancelAccount = cancelAccount;
        this.canCancel = canCancel;
        this.applyCancelTime = applyCancelTime;
    }
}
