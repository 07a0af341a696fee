// Stand-in for the ad SDK's debug panel: a plain list dialog of its items; a tap runs the item.
package com.xm.ark.debugtools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.xm.ark.debugtools.model.DebugModel;

import java.util.ArrayList;
import java.util.List;

public class DebugPanel {
    private final Context context;
    private final List<DebugModel> items = new ArrayList<>();

    DebugPanel(Context context) {
        this.context = context;
    }

    public DebugPanel addItem(DebugModel item) {
        items.add(item);
        return this;
    }

    public void show() {
        Context host = context;
        for (DebugModel item : items) {
            if (!(host instanceof Activity) && item.getContext() instanceof Activity) {
                host = item.getContext();
            }
        }
        String[] titles = new String[items.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = String.valueOf(items.get(i).getTitle());
        }
        new AlertDialog.Builder(host)
                .setItems(titles, (d, which) -> items.get(which).onClick())
                .show();
    }
}
