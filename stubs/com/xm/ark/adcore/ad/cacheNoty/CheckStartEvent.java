// Stand-in for the ad SDK's bus event that starts (true) or stops (false) the cached-ad checks.
package com.xm.ark.adcore.ad.cacheNoty;

public class CheckStartEvent {
    private final boolean start;

    public CheckStartEvent(boolean start) {
        this.start = start;
    }

    public boolean isStart() {
        return start;
    }
}
