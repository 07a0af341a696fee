// Stand-in for the ad SDK's cached statistics record: an event name, its properties (JSON text) and when it happened.
package com.xm.ark.statistics.cache.repository;

public class Stat {
    private final String eventName;
    private final String properties;
    private final long time;

    public Stat(String eventName, String properties, long time) {
        this.eventName = eventName;
        this.properties = properties;
        this.time = time;
    }

    public String getEventName() {
        return eventName;
    }

    public String getProperties() {
        return properties;
    }

    public long getTime() {
        return time;
    }
}
