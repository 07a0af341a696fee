// Stand-in for the ad SDK's debug pages: a plain dialog with a title and a text; the debug pages below fill it.
package com.xm.ark.debug;

import android.app.Activity;
import android.app.AlertDialog;

class DebugTextDialog {
    private final Activity activity;
    private final String title;

    DebugTextDialog(Activity activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    String text() {
        return "";
    }

    public void show() {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(text())
                .setPositiveButton(android.R.string.ok, null).show();
    }

    static String events(String suffix) {
        StringBuilder sb = new StringBuilder();
        synchronized (com.xm.ark.adcore.core.AdWorker.EVENTS) {
            for (String e : com.xm.ark.adcore.core.AdWorker.EVENTS) {
                if (suffix == null || e.endsWith(suffix)) {
                    sb.append(e).append('\n');
                }
            }
        }
        return sb.toString();
    }
}
