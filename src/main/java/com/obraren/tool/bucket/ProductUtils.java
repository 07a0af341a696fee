/*
 * One shared instance; getProductId reads NetSettings on every call, passing
 * NetSettings.DEFAULT_PRODUCT_ID as the default.
 */
package com.obraren.tool.bucket;

import unnamed.NetSettings;

/**
 * 产品信息：产品号来自应用设置
 */
public class ProductUtils {

    private static final ProductUtils INSTANCE = new ProductUtils();

    public static ProductUtils getInstance() {
        return INSTANCE;
    }

    public String getProductId() {
        return NetSettings.getString(NetSettings.KEY_PRODUCT_ID, NetSettings.DEFAULT_PRODUCT_ID);
    }
}
