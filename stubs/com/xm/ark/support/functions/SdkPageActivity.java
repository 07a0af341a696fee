// Stand-in for the ad SDK's own pages (settings, feedback, privacy policy, user agreement): a plain page naming
// which one was asked for.
package com.xm.ark.support.functions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class SdkPageActivity extends Activity {
    public static final String EXTRA_PAGE = "page";
    public static final String PAGE_SETTING = "Settings";
    public static final String PAGE_FEEDBACK = "Feedback";
    public static final String PAGE_POLICY = "Privacy policy";
    public static final String PAGE_AGREEMENT = "User agreement";

    static void start(Context context, String page) {
        Intent intent = new Intent(context, SdkPageActivity.class).putExtra(EXTRA_PAGE, page);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText(getIntent().getStringExtra(EXTRA_PAGE));
        setContentView(text);
    }
}
