// Stand-in for Sensors Analytics' auto-track helper (not served): the SDK's build plugin calls it on a view click;
// like the SensorsDataAPI stand-in it records and sends nothing.
package com.sensorsdata.analytics.android.sdk;

import android.view.View;

public class SensorsDataAutoTrackHelper {

    public static void trackViewOnClick(View view) {
    }
}
