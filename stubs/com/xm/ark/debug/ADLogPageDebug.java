// Stand-in for the ad SDK's ad-log debug page: every ad worker event so far.
package com.xm.ark.debug;

import android.app.Activity;

public class ADLogPageDebug extends DebugTextDialog {
    public ADLogPageDebug(Activity activity) {
        super(activity, "Ad log");
    }

    @Override
    String text() {
        return events(null);
    }
}
