// Stand-in for the ad SDK's debug tools: makes a debug panel.
package com.xm.ark.debugtools;

import android.content.Context;

public final class DebugTools {
    private DebugTools() {
    }

    public static DebugPanel create(Context context) {
        return new DebugPanel(context);
    }
}
