// Stand-in for the ad SDK's ad-check debug page: the positions that had no ad.
package com.xm.ark.debug;

import android.app.Activity;

public class CheckShowDebug extends DebugTextDialog {
    public CheckShowDebug(Activity activity) {
        super(activity, "Positions without ads");
    }

    @Override
    String text() {
        return events(": failed");
    }
}
