// Stand-in for the ad SDK's cache-check callback: the cached ads not yet told, by position type.
package com.xm.ark.adcore.ad.cacheNoty;

import com.xm.ark.adcore.ad.loader.cache.CachedAdResult;

import java.util.HashMap;

public interface AdCacheCallback {
    void onAdCacheLoaded(HashMap<Integer, CachedAdResult> cacheMap);
}
