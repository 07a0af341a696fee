// Stand-in for the ad SDK's cached ad: a loaded AdLoader kept until its expiry time, marked once the app was told.
package com.xm.ark.adcore.ad.loader.cache;

import com.xm.ark.adcore.ad.loader.AdLoader;

public class CachedAdResult {
    public final AdLoader adLoader;
    private final long expireTime;
    private boolean notified;

    public CachedAdResult(AdLoader adLoader, long expireTime) {
        this.adLoader = adLoader;
        this.expireTime = expireTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public boolean isNotified() {
        return notified;
    }

    public void setNotified(boolean notified) {
        this.notified = notified;
    }
}
