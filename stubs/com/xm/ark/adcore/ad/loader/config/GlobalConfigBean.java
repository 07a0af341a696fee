// Stand-in for the ad SDK's global config as the server would send it: the ad-frequency switches.
package com.xm.ark.adcore.ad.loader.config;

public class GlobalConfigBean {
    public AdFrequencyConfig adFrequencyConfig;

    public static class AdFrequencyConfig {
        /** 1: check cached ads at all. */
        public int enableCheck;
        /** 1: keep checking while the app is in the background. */
        public int checkInBackground;
    }
}
