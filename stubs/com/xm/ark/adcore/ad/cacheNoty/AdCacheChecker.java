// Stand-in for the ad SDK's cache checker: keeps the newest cached ad per position type in one cache shared by all
// its instances (the SDK's ad cache is one per app); a check drops expired ones and hands the ones not yet notified
// to its callback.
package com.xm.ark.adcore.ad.cacheNoty;

import com.xm.ark.adcore.ad.loader.cache.CachedAdResult;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AdCacheChecker {
    private final AdCacheCallback callback;
    private static final Map<Integer, CachedAdResult> cache = new HashMap<>();

    public AdCacheChecker(AdCacheCallback callback) {
        this.callback = callback;
    }

    public void addCache(int positionType, AdCacheData data) {
        if (data != null && data.getCachedAdResult() != null) {
            synchronized (cache) {
                cache.put(positionType, data.getCachedAdResult());
            }
        }
    }

    public void checkCache() {
        HashMap<Integer, CachedAdResult> fresh = new HashMap<>();
        long now = System.currentTimeMillis();
        synchronized (cache) {
            Iterator<Map.Entry<Integer, CachedAdResult>> it = cache.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<Integer, CachedAdResult> e = it.next();
                if (e.getValue().getExpireTime() <= now) {
                    it.remove();
                } else if (!e.getValue().isNotified()) {
                    fresh.put(e.getKey(), e.getValue());
                }
            }
        }
        if (callback != null) {
            callback.onAdCacheLoaded(fresh);
        }
    }
}
