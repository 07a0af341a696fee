// Stand-in for the ad SDK's TimeCompat: keeps the offset between the server's clock and this device's.
package com.xm.ark.base.utils;

public final class TimeCompat {
    private static volatile long offsetMillis;

    private TimeCompat() {
    }

    public static void updateCurrentTime(long serverTimeMillis) {
        offsetMillis = serverTimeMillis - System.currentTimeMillis();
    }
}
