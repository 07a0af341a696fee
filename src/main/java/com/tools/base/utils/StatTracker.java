/*
 * Every tracking method funnels into trackEvent. It numbers its arguments into a JSONObject and
 * passes the event name and that object to the analytics SDK's shared instance. The helpers only
 * fix the event name: for example, trackClick(page, element) sends "click" with value1 = page and
 * value2 = element.
 */
package com.tools.base.utils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands the app's statistics events to the analytics SDK.
 */
public class StatTracker {
    public static final String EVENT_CLICK = "click";
    public static final String EVENT_SHOW = "show";
    public static final String EVENT_EXPOSURE = "exposure";
    public static final String EVENT_PAGE_VIEW = "page_view";

    /**
     * Sends one event; its values go out as properties "value1", "value2", ...
     */
    public static void trackEvent(String event, Object... values) {
        JSONObject properties = new JSONObject();
        try {
            for (int i = 0; i < values.length; i++) {
                // Keys start at 1. A JSONException from put, such as one for a NaN or infinite
                // double, is rethrown as an unchecked IllegalArgumentException, so the event is
                // not sent.
                properties.put("value" + (i + 1), values[i]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        SensorsDataAPI.sharedInstance().track(event, properties);
    }

    public static void track(String event, Object... values) {
        trackEvent(event, values);
    }

    public static void trackClick(String page, String element) {
        trackEvent(EVENT_CLICK, page, element);
    }

    public static void trackClick(String page, String element, String name) {
        trackEvent(EVENT_CLICK, page, element, name);
    }

    public static void trackShow(String page) {
        trackEvent(EVENT_SHOW, page);
    }

    public static void trackShow(String page, String name) {
        trackEvent(EVENT_SHOW, page, name);
    }

    public static void trackExposure(String name) {
        trackEvent(EVENT_EXPOSURE, name);
    }

    public static void trackPageView(String path) {
        trackEvent(EVENT_PAGE_VIEW, path);
    }
}
