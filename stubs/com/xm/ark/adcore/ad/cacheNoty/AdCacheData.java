// Stand-in for the ad SDK's cache entry handed to AdCacheMonitor.cacheAd: one cached ad result.
package com.xm.ark.adcore.ad.cacheNoty;

import com.xm.ark.adcore.ad.loader.cache.CachedAdResult;

public class AdCacheData {
    private final CachedAdResult cachedAdResult;

    public AdCacheData(CachedAdResult cachedAdResult) {
        this.cachedAdResult = cachedAdResult;
    }

    public CachedAdResult getCachedAdResult() {
        return cachedAdResult;
    }
}
