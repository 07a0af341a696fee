/*
 * A routed provider with getters only. SettingsMmService implements it from NetSettings,
 * WechatAccountStore and device helpers, and its three other host getters fall back to getHostUrl.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 公共请求参数服务：产品、渠道、设备与账号信息，以及接口域名
 */
public interface MmService extends IProvider {

    String getPrdId();

    String getSourceChannel();

    String getSubChannel();

    String getOaid();

    String getUserToken();

    String getUserId();

    String getDeviceId();

    String getExtraParams();

    int getNetMode();

    String getHostUrl();

    String getModeZeroHostUrl();

    String getAltHostUrl();

    String getModeZeroAltHostUrl();
}
