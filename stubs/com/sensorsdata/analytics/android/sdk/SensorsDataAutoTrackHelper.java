// Stand-in for Sensors Analytics' auto-track helper (not served): a view click becomes an "$AppClick"
// event in the SensorsDataAPI stand-in, with the view's id name and class.
package com.sensorsdata.analytics.android.sdk;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsDataAutoTrackHelper {

    public static void trackViewOnClick(View view) {
        if (view == null) {
            return;
        }
        JSONObject properties = new JSONObject();
        try {
            properties.put("$element_type", view.getClass().getSimpleName());
            if (view.getId() != View.NO_ID) {
                try {
                    properties.put("$element_id", view.getResources().getResourceEntryName(view.getId()));
                } catch (android.content.res.Resources.NotFoundException ignored) {
                    properties.put("$element_id", String.valueOf(view.getId()));
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        SensorsDataAPI.sharedInstance().track("$AppClick", properties);
    }
}
