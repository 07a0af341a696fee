// Stand-in for the ad SDK's video-ad transition model: the ad position to play and the tip shown meanwhile.
package com.xm.ark.support.functions.video_ad_transition.data;

import com.xm.ark.base.common.ad.SceneAdRequest;

public class VideoAdTransitionBean {
    private String adId;
    private String tips;

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public SceneAdRequest getAdRequest() {
        return new SceneAdRequest(adId);
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
