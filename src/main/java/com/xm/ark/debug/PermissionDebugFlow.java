/*
 * Asks for one runtime permission through PermissionUtils and, once it is granted, builds and
 * shows a DebugPanel with five entries. The entries are a log page, the information display and
 * edit models, and the ad-show and check-show pages. The rationale callback always requests again,
 * and a denial only shows a toast. The activity given to the constructor backs the models and the
 * pages, while the panel itself is created from AdCore's context.
 */
package com.xm.ark.debug;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.quavafen.template.StringCipher;
import com.xm.ark.adcore.core.AdCore;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.debugtools.DebugPanel;
import com.xm.ark.debugtools.DebugTools;
import com.xm.ark.debugtools.model.DebugModel;

import java.util.List;

public class PermissionDebugFlow {
    private final Activity activity;
    /**
     * Replaced by a new panel on every grant.
     */
    private DebugPanel debugPanel;

    public PermissionDebugFlow(Activity activity) {
        this.activity = activity;
    }

    public void requestDebugPermission() {
        PermissionUtils.permission(StringCipher.encrypt(""))
                .rationale((activity, shouldRequest) -> {
                    // 授权说明
                    shouldRequest.again(true);
                }).
                callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> granted) {
                        // The models are rebuilt on each grant, so every request that succeeds
                        // produces a fresh set of panel items.
                        DebugModel debugModel = InformationDisplay.createDebugModel(activity);
                        DebugModel debugModelEdit = InformationEdit.createDebugModel(activity);

                        String title = StringCipher.encrypt("");

                        // The log page item comes first, then the display and edit models, then
                        // the ad-show and check-show items.
                        debugPanel = DebugTools.create(AdCore.getContext())
                                .addItem(DebugModel.newDebugModel(activity, title, () -> showLogPage()))
                                .addItem(debugModel)
                                .addItem(debugModelEdit)
                                .addItem(DebugModel.newDebugModel(activity, StringCipher.encrypt(""), () -> showAdShow()))
                                .addItem(DebugModel.newDebugModel(activity, StringCipher.encrypt(""), () -> showCheckShow()));

                        debugPanel.show();
                    }

                    @Override
                    public void onDenied(@NonNull List<String> deniedForever, @NonNull List<String> denied) {
                        // Permanent and one-time denials are handled the same way.
                        ToastUtils.showSingleToast(activity, StringCipher.encrypt(""));
                    }

                    // Each click builds a new page object rather than reusing an earlier one.
                    private void showLogPage() {
                        new ADLogPageDebug(activity).show();
                    }

                    private void showAdShow() {
                        new AdShowDebug(activity).show();
                    }

                    private void showCheckShow() {
                        new CheckShowDebug(activity).show();
                    }
                }).theme(ScreenUtils::setFullScreen)
                .request();
    }
}
