// Stand-in for the ad SDK's cached-ad listener: told the type, ecpm and expiry of a newly cached ad.
package com.xm.ark.adcore.ad.cacheNoty;

public interface AdCacheListener {
    void onAdCacheNotify(int positionType, double ecpm, long expireTimeStamp);
}
