// Stand-in for Sensors Analytics' push auto-track helper (not served): the SDK's build plugin calls it when a
// broadcast is received; like the SensorsDataAPI stand-in it records and sends nothing.
package com.sensorsdata.analytics.android.sdk.aop.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PushAutoTrackHelper {

    public static void onBroadcastReceiver(BroadcastReceiver receiver, Context context, Intent intent) {
    }
}
