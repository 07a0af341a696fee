// Stand-in for the ad SDK's interactive ("hudong") ad data: the ad's id and landing url.
package com.xm.ark.adcore.ad.adsources.hudong_ad.data;

public class HdAdData {
    private final String adId;
    private final String url;

    public HdAdData(String adId, String url) {
        this.adId = adId;
        this.url = url;
    }

    public String getAdId() {
        return adId;
    }

    public String getUrl() {
        return url;
    }
}
