// Stand-in for Sensors Analytics' push auto-track helper (not served): a received broadcast becomes a
// "$AppReceiveBroadcast" event in the SensorsDataAPI stand-in, with the receiver class and intent action.
package com.sensorsdata.analytics.android.sdk.aop.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class PushAutoTrackHelper {

    public static void onBroadcastReceiver(BroadcastReceiver receiver, Context context, Intent intent) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("receiver", receiver.getClass().getName());
            properties.put("action", intent == null ? null : intent.getAction());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        SensorsDataAPI.sharedInstance().track("$AppReceiveBroadcast", properties);
    }
}
