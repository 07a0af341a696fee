/*
 * Debug screen that loads the ad for an ad-scene id passed in its intent, shows it in a frame
 * container and displays the worker's debug information. start() stores the id under a
 * StringCipher key, and onCreate reads it back with the same key. When the ad loads it is shown
 * and the debug info is displayed, and when loading fails only the debug info is displayed.
 * Closing the ad finishes the activity. onDestroy destroys the worker and clears the field, and
 * the listener's null checks depend on that.
 */
package com.xm.ark.debug;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quavafen.template.StringCipher;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.listener.SimpleAdListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;

public class SplashTestActivity extends AppCompatActivity {

    /**
     * Assigned before load() is called, so the callbacks see it; set to null in onDestroy.
     */
    private AdWorker adWorker;
    private TextView debugMessage;

    public static void start(Context context, String adsceneId) {
        Intent intent = new Intent(context, SplashTestActivity.class);
        // This key has to match the one read in onCreate.
        intent.putExtra(StringCipher.encrypt(""), adsceneId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scenead_activity_splash_test);

        debugMessage = findViewById(R.id.debug_message);

        TextView testAdNum = findViewById(R.id.test_ad_num);
        String adsceneId = getIntent().getStringExtra(StringCipher.encrypt(""));

        // A missing extra gives a null id, which string concatenation shows as "null".
        testAdNum.setText(StringCipher.encrypt("") + adsceneId);

        FrameLayout flAdContainer = findViewById(R.id.fl_ad_container);

        AdWorkerParams params = new AdWorkerParams();
        // The ad is rendered into this container.
        params.setBannerContainer(flAdContainer);
        SceneAdRequest adRequest = new SceneAdRequest(adsceneId);

        adWorker = new AdWorker(this, adRequest, params, new SimpleAdListener() {
            @Override
            public void onAdLoaded() {
                // The null check skips callbacks that arrive after onDestroy has released the
                // worker.
                if (adWorker != null) {
                    adWorker.show(SplashTestActivity.this);
                    debugMessage.setText(adWorker.getDebugInfo());
                }
            }

            @Override
            public void onAdFailed(String errorMsg) {
                super.onAdFailed(errorMsg);
                if (adWorker != null) {
                    debugMessage.setText(adWorker.getDebugInfo());
                }
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // finish() leads to onDestroy, which destroys the worker.
                finish();
            }
        });

        // Loading starts only after the listener is attached; the results arrive through its
        // callbacks.
        adWorker.load();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adWorker != null) {
            adWorker.destroy();
            adWorker = null;
        }
    }

}
