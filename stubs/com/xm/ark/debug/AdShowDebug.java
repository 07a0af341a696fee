// Stand-in for the ad SDK's shown-ads debug page: the positions whose ads were shown.
package com.xm.ark.debug;

import android.app.Activity;

public class AdShowDebug extends DebugTextDialog {
    public AdShowDebug(Activity activity) {
        super(activity, "Shown ads");
    }

    @Override
    String text() {
        return events(": shown");
    }
}
