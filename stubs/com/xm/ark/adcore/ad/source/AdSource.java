// Stand-in for the ad SDK's ad source (the network an ad comes from): made with its name, which nothing reads.
package com.xm.ark.adcore.ad.source;

public class AdSource {
    public AdSource(String sourceName) {
    }
}
