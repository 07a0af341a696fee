// Stand-in for the ad SDK's debug "information" item: shows the SDK's product id, debug flag and access token.
package com.xm.ark.debug;

import android.app.Activity;

import com.xm.ark.adcore.core.AdCore;
import com.xm.ark.debugtools.model.DebugModel;

public final class InformationDisplay {
    private InformationDisplay() {
    }

    public static DebugModel createDebugModel(Activity activity) {
        return DebugModel.newDebugModel(activity, "Information", () -> new DebugTextDialog(activity, "Information") {
            @Override
            String text() {
                return "product id: " + AdCore.getProductId() + "\ndebug: " + AdCore.isDebug()
                        + "\naccess token: " + AdCore.getAccessToken();
            }
        }.show());
    }
}
