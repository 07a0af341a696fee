// Stand-in for Sensors Analytics' SensorsDataAPI (not served): instead of sending events to the analytics
// server it keeps each tracked event in memory, so a run or a test can read what the app reported.
package com.sensorsdata.analytics.android.sdk;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class SensorsDataAPI {
    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    /** One tracked event: its name and properties. */
    public static final class TrackedEvent {
        public final String name;
        public final JSONObject properties;

        TrackedEvent(String name, JSONObject properties) {
            this.name = name;
            this.properties = properties;
        }
    }

    private final List<TrackedEvent> events = new ArrayList<>();

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public synchronized void track(String eventName, JSONObject properties) {
        events.add(new TrackedEvent(eventName, properties == null ? new JSONObject() : properties));
    }

    /** The events tracked so far, oldest first. */
    public synchronized List<TrackedEvent> getTrackedEvents() {
        return new ArrayList<>(events);
    }

    public synchronized void clearTrackedEvents() {
        events.clear();
    }
}
