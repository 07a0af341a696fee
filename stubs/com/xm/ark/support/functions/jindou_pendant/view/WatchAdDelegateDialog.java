// Stand-in for the ad SDK's "watch an ad" transition dialog: a plain dialog showing the transition's tip.
package com.xm.ark.support.functions.jindou_pendant.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.xm.ark.support.functions.video_ad_transition.data.VideoAdTransitionBean;

public class WatchAdDelegateDialog extends Dialog {
    private final TextView tipsView;

    public WatchAdDelegateDialog(Context context) {
        super(context);
        tipsView = new TextView(context);
        tipsView.setGravity(Gravity.CENTER);
        setContentView(tipsView);
    }

    public void show(VideoAdTransitionBean bean) {
        tipsView.setText(bean.getTips());
        show();
    }
}
