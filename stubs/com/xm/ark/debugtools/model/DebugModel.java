// Stand-in for the ad SDK's debug-panel item: a title and what a tap on it does.
package com.xm.ark.debugtools.model;

import android.content.Context;

public class DebugModel {
    private final Context context;
    private final String title;
    private final Runnable action;

    private DebugModel(Context context, String title, Runnable action) {
        this.context = context;
        this.title = title;
        this.action = action;
    }

    public static DebugModel newDebugModel(Context context, String title, Runnable action) {
        return new DebugModel(context, title, action);
    }

    public Context getContext() {
        return context;
    }

    public String getTitle() {
        return title;
    }

    public void onClick() {
        if (action != null) {
            action.run();
        }
    }
}
