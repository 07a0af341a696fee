/*
 * Answers MmService's parameter queries from local sources: the product id from ProductUtils, the
 * channels from ChannelUtils, the OAID, extra parameters, net mode and hosts from NetSettings, the
 * account data from WechatAccountStore and the device id from DeviceInfo. Every getter reads its
 * value fresh, so a changed setting applies to the next request.
 */
package unnamed;

import android.content.Context;

import com.obraren.tool.bucket.ProductUtils;
import com.obraren.tool.network.core.NetworkCore;

/**
 * 由应用设置与本地账号提供的公共请求参数服务（路由找不到 MmService 时使用）
 */
public class SettingsMmService implements MmService {

    /**
     * Left empty because every getter reads its source on demand.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public String getPrdId() {
        return ProductUtils.getInstance().getProductId();
    }

    @Override
    public String getSourceChannel() {
        return ChannelUtils.getChannel(NetworkCore.getInstance().getContext());
    }

    @Override
    public String getSubChannel() {
        // Returns the same value as getSourceChannel.
        return ChannelUtils.getChannel(NetworkCore.getInstance().getContext());
    }

    @Override
    public String getOaid() {
        // An empty string when no OAID has been stored.
        return NetSettings.getString(NetSettings.KEY_OAID, "");
    }

    @Override
    public String getUserToken() {
        return WechatAccountStore.getToken();
    }

    @Override
    public String getUserId() {
        return WechatAccountStore.getUserId();
    }

    @Override
    public String getDeviceId() {
        // On the first call without a system identifier, this saves a new random identifier.
        return DeviceInfo.getDeviceId(NetworkCore.getInstance().getContext());
    }

    @Override
    public String getExtraParams() {
        return NetSettings.getString(NetSettings.KEY_EXTRA_PARAMS, "");
    }

    @Override
    public int getNetMode() {
        return NetSettings.getNetMode();
    }

    @Override
    public String getHostUrl() {
        return NetSettings.getHostUrl();
    }

    @Override
    public String getModeZeroHostUrl() {
        // Falls back to the primary host when this key is not stored; with nothing stored at all,
        // every host getter returns DEFAULT_HOST_URL.
        return NetSettings.getString(NetSettings.KEY_MODE_ZERO_HOST_URL, NetSettings.getHostUrl());
    }

    @Override
    public String getAltHostUrl() {
        return NetSettings.getString(NetSettings.KEY_ALT_HOST_URL, NetSettings.getHostUrl());
    }

    @Override
    public String getModeZeroAltHostUrl() {
        return NetSettings.getString(NetSettings.KEY_MODE_ZERO_ALT_HOST_URL, NetSettings.getHostUrl());
    }
}
