// Stand-in for the ad SDK's ad source (the network an ad comes from): just its name.
package com.xm.ark.adcore.ad.source;

public class AdSource {
    private final String sourceName;

    public AdSource(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getSourceName() {
        return sourceName;
    }
}
