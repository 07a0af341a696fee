// Stand-in for the ad SDK's "jindou" (coin) pendant controller. No reward server: a reward request answers with the
// config the SDK was given (the coins a watched video earns), or fails while it has none.
package com.xm.ark.support.functions.jindou_pendant.controller;

import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.support.functions.jindou_pendant.data.JindouFloatConfig;

public final class JindouFloatController {
    private static final JindouFloatController INSTANCE = new JindouFloatController();
    private volatile JindouFloatConfig config;

    private JindouFloatController() {
    }

    public static JindouFloatController getInstance() {
        return INSTANCE;
    }

    public void setConfig(JindouFloatConfig config) {
        this.config = config;
    }

    public void requestReward(ICommonRequestListener<JindouFloatConfig> listener) {
        JindouFloatConfig current = config;
        if (current == null || current.getCoin() <= 0) {
            listener.onFail("no coin reward configured");
        } else {
            listener.onSuccess(current);
        }
    }
}
