// Stand-in for the ad SDK's debug "edit" item: lets the tester replace the SDK's access token.
package com.xm.ark.debug;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import com.xm.ark.adcore.core.AdCore;
import com.xm.ark.debugtools.model.DebugModel;

public final class InformationEdit {
    private InformationEdit() {
    }

    public static DebugModel createDebugModel(Activity activity) {
        return DebugModel.newDebugModel(activity, "Edit access token", () -> {
            EditText input = new EditText(activity);
            input.setText(AdCore.getAccessToken());
            new AlertDialog.Builder(activity).setTitle("Access token").setView(input)
                    .setPositiveButton(android.R.string.ok,
                            (d, w) -> AdCore.setAccessToken(input.getText().toString()))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        });
    }
}
