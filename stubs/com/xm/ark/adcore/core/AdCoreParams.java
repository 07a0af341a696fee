// Stand-in for the ad/statistics SDK's start-up params: debug flag, product id and the launch-page checker class.
package com.xm.ark.adcore.core;

public class AdCoreParams {
    private boolean debug;
    private String productId;
    private Class<?> launchPageChecker;

    public boolean isDebug() {
        return debug;
    }

    public AdCoreParams setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public String getProductId() {
        return productId;
    }

    public AdCoreParams setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public Class<?> getLaunchPageChecker() {
        return launchPageChecker;
    }

    public AdCoreParams setLaunchPageChecker(Class<?> launchPageChecker) {
        this.launchPageChecker = launchPageChecker;
        return this;
    }
}
