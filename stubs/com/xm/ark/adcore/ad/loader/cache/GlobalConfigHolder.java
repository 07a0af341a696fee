// Stand-in for the ad SDK's GlobalConfigHolder: the last global config the SDK received (none until set).
package com.xm.ark.adcore.ad.loader.cache;

import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;

public final class GlobalConfigHolder {
    private static volatile GlobalConfigBean globalConfig;

    private GlobalConfigHolder() {
    }

    public static GlobalConfigBean getGlobalConfig() {
        return globalConfig;
    }

    public static void setGlobalConfig(GlobalConfigBean config) {
        globalConfig = config;
    }
}
