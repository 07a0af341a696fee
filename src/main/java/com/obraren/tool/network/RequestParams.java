/*
 * Assembles the JSON parameter sets sent with requests and works out which host address request
 * URLs start from. Both builders read app version, system, device, channel and user fields from
 * utility classes and the router's service, take one timestamp and attach a signature computed
 * from product id, channel and that timestamp. Host resolution comes in a primary and an alternate
 * form: with the host switch on, a host cached in FileStoreCache wins, then a net-mode-zero host,
 * then the service's default. The static baseUrl, set through setBaseUrl, is only put into
 * parameter bodies and plays no part in host resolution.
 */
package com.obraren.tool.network;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.RomUtils;
import com.quavafen.template.StringCipher;
import com.obraren.tool.router.RouterProviders;
import com.obraren.tool.utils.DeviceUtils;
import com.obraren.tool.utils.EnvUtils;
import com.obraren.tool.utils.PhoneInfoUtils;
import com.obraren.tool.utils.SignUtils;
import com.obraren.tool.utils.ValueEncoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppPrefs;
import unnamed.ChannelUtils;
import unnamed.FileStoreCache;
import unnamed.IdentifierUtils;

public class RequestParams {

    /**
     * Only written by setBaseUrl; null until then, which getBaseUrl turns into an empty string.
     */
    private static String baseUrl;

    public static String getBaseUrl() {
        // Null and empty both map to the empty string, so the param builders never put a null
        // here.
        if (TextUtils.isEmpty(baseUrl)) {
            return "";
        }
        return baseUrl;
    }

    /**
     * Returns an empty object for a null context; if any call inside throws, the fields put before
     * it stay and the rest are skipped, so callers may get a partial object rather than an
     * exception.
     */
    public static JSONObject buildParams(Context context) {

        JSONObject jsonObject = new JSONObject();

        if (context != null) {
            try {
                // One timestamp read feeds both the time field and buildSignature, so the signed
                // time matches the sent time.
                long currentTime = System.currentTimeMillis();
                // JSONObject.put replaces an earlier value under an equal key, so where keys match
                // only the last put survives.
                jsonObject.put(StringCipher.encrypt(""),
                    RouterProviders.getInstance().getMmService().getPrdId());
                jsonObject.put(StringCipher.encrypt(""),
                    RouterProviders.getInstance().getMmService().getPrdId());
                jsonObject.put(StringCipher.encrypt(""),
                    ValueEncoder.getInstance()
                        .encode(ChannelUtils.getChannel(context),
                            StringCipher.encrypt("")));
                jsonObject.put(StringCipher.encrypt(""),
                    ValueEncoder.getInstance()
                        .encodeWithOptions(ChannelUtils.getChannel(context),
                            StringCipher.encrypt(""),
                            StringCipher.encrypt(""),
                            StringCipher.encrypt("")));
                jsonObject.put(StringCipher.encrypt(""), currentTime);
                // buildSignature returns null when encoding fails; JSONObject.put with a null
                // value removes the key, so the signature field is then absent rather than null.
                jsonObject.put(StringCipher.encrypt(""),
                    buildSignature(RouterProviders.getInstance().getMmService().getPrdId(), ChannelUtils.getChannel(context), currentTime, StringCipher.encrypt("")));
                jsonObject.put(StringCipher.encrypt(""),
                    StringCipher.encrypt(""));
                jsonObject.put(StringCipher.encrypt(""),
                    StringCipher.encrypt(""));
                jsonObject.put(StringCipher.encrypt(""),
                    RouterProviders.getInstance().getMmService().getSourceChannel());
                jsonObject.put(StringCipher.encrypt(""),
                    RouterProviders.getInstance().getMmService().getSubChannel());
                jsonObject.put(StringCipher.encrypt(""),
                    AppUtils.getAppVersionName());
                jsonObject.put(StringCipher.encrypt(""),
                    AppUtils.getAppVersionName());
                jsonObject.put(StringCipher.encrypt(""),
                    AppUtils.getAppVersionCode());
                jsonObject.put(StringCipher.encrypt(""),
                    String.valueOf(AppUtils.getAppVersionCode()));
                jsonObject.put(StringCipher.encrypt(""), AppUtils.getAppVersionName());
                jsonObject.put(StringCipher.encrypt(""), PhoneInfoUtils.getSystemVersion());
                jsonObject.put(StringCipher.encrypt(""), PhoneInfoUtils.getSystemVersion());
                jsonObject.put(StringCipher.encrypt(""), PhoneInfoUtils.getModel());
                jsonObject.put(StringCipher.encrypt(""), PhoneInfoUtils.getBrand());
                jsonObject.put(StringCipher.encrypt(""), AppPrefs.getInstallId());
                jsonObject.put(StringCipher.encrypt(""), IdentifierUtils.getPrimaryId(context));
                jsonObject.put(StringCipher.encrypt(""), IdentifierUtils.getPrimaryId(context));
                jsonObject.put(StringCipher.encrypt(""), PhoneInfoUtils.getModel());
                jsonObject.put(StringCipher.encrypt(""), StringCipher.encrypt(""));
                // Put twice; this is the setBaseUrl value, not the resolved request host.
                jsonObject.put(StringCipher.encrypt(""), getBaseUrl());
                jsonObject.put(StringCipher.encrypt(""), getBaseUrl());
                jsonObject.put(StringCipher.encrypt(""), RouterProviders.getInstance().getMmService().getOaid());
                jsonObject.put(StringCipher.encrypt(""), PhoneInfoUtils.getNetworkType(context));
                jsonObject.put(StringCipher.encrypt(""), EnvUtils.getEnvInfo(context));
                // ROM name and version joined around a separator into one string.
                jsonObject.put(StringCipher.encrypt(""), RomUtils.getRomInfo().getName() + StringCipher.encrypt("") + RomUtils.getRomInfo().getVersion());
                // The advertising id is only sent when non-empty, and then in encoded form.
                String gaid = PhoneInfoUtils.getGaid(context);
                if (!TextUtils.isEmpty(gaid)) {
                    jsonObject.put(StringCipher.encrypt(""),
                        ValueEncoder.getInstance()
                            .encode(gaid, StringCipher.encrypt("")));
                }
                jsonObject.put(StringCipher.encrypt(""), context.getPackageName());
                jsonObject.put(StringCipher.encrypt(""), RouterProviders.getInstance().getMmService().getUserToken());
                jsonObject.put(StringCipher.encrypt(""), AppPrefs.getSessionId());
                jsonObject.put(StringCipher.encrypt(""), RouterProviders.getInstance().getMmService().getUserId());
                jsonObject.put(StringCipher.encrypt(""), RouterProviders.getInstance().getMmService().getDeviceId());
                jsonObject.put(StringCipher.encrypt(""), RouterProviders.getInstance().getMmService().getExtraParams());
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return jsonObject;
    }

    /**
     * 包含域名的全路径
     */
    public static String buildApiUrl(String subUrl) {
        // With the host switch on, the order is: cached host from FileStoreCache if non-empty,
        // then the mode-zero host when getNetMode() is 0, then the default host; with it off, only
        // the default host. Same result as getHostUrl(DeviceUtils.isHostSwitchEnabled()) + subUrl.
        if (DeviceUtils.isHostSwitchEnabled()) {
            // This local shadows the static baseUrl field and holds the cached host, not the value
            // from setBaseUrl.
            String baseUrl = FileStoreCache.getHostUrl();
            if (!baseUrl.isEmpty()) {
                // Plain concatenation: host H and subUrl /p give H/p, so no slash is added or
                // removed.
                return baseUrl + subUrl;
            }
            // Reached only when no cached host exists; net mode 0 picks the mode-zero host, any
            // other value the default.
            if (RouterProviders.getInstance().getMmService().getNetMode() == 0) {
                return RouterProviders.getInstance().getMmService().getModeZeroHostUrl() + subUrl;
            }
            return RouterProviders.getInstance().getMmService().getHostUrl() + subUrl;
        }
        return RouterProviders.getInstance().getMmService().getHostUrl() + subUrl;
    }


    /**
     * 拼接参数后URL编码，再计算签名
     */
    private static String buildSignature(String prdid, String channel, long time, String scKey) {
        // Values are joined in a fixed order, product id, channel, time, key, each preceded by its
        // own separator; changing the order changes the signed text.
        String signatureFactor = StringCipher.encrypt("")
                + prdid
                + StringCipher.encrypt("") + channel
                + StringCipher.encrypt("") + time
                + StringCipher.encrypt("") + scKey;
        try {
            // Encoding comes before signing, so the signature covers the URL-encoded text, not the
            // raw concatenation.
            signatureFactor = URLEncoder.encode(signatureFactor, StringCipher.encrypt(""));
            return SignUtils.sign(signatureFactor);
        } catch (UnsupportedEncodingException e) {
            String log = StringCipher.encrypt("") + e;
            // Null signals failure to callers; both param builders then end up without the
            // signature key.
            return null;
        }

    }

    /**
     * 获取接口域名
     *
     * @param smart 是否支持灵活地址
     */
    public static String getHostUrl(boolean smart) {
        // smart true follows the cached-then-net-mode-then-default order; false always returns the
        // service's default host. Any getNetMode() value other than 0 falls through to the
        // default.
        if (smart) {
            String baseUrl = FileStoreCache.getHostUrl();
            if (!baseUrl.isEmpty()) {
                return baseUrl;
            }
            if (RouterProviders.getInstance().getMmService().getNetMode() == 0) {
                return RouterProviders.getInstance().getMmService().getModeZeroHostUrl();
            }
            return RouterProviders.getInstance().getMmService().getHostUrl();
        }
        return RouterProviders.getInstance().getMmService().getHostUrl();
    }

    /**
     * 灵活地址拼接子路径
     */
    public static String appendHostUrl(String subUrl) {
        // Resolves through the alternate host, not the primary one, so the result equals
        // buildAltApiUrl(subUrl).
        String hostApiUrl = getAltHostUrl(DeviceUtils.isHostSwitchEnabled());
        return hostApiUrl + subUrl;
    }

    /**
     * 构建轻量的参数列表
     */
    public static JSONObject buildLightParams(Context context) {
        // Same shape as buildParams, with the same empty-object and partial-object behavior, but
        // without the option-encoded channel, the session id and the extra params, and with the
        // secondary id added.
        JSONObject jsonObject = new JSONObject();

        if (context != null) {
            try {
                long currentTime = System.currentTimeMillis();

                jsonObject.put(StringCipher.encrypt(""), RouterProviders.getInstance().getMmService().getPrdId());
                jsonObject.put(StringCipher.encrypt(""), RouterProviders.getInstance().getMmService().getPrdId());

                jsonObject.put(StringCipher.encrypt(""),
                        ValueEncoder.getInstance()
                                .encode(ChannelUtils.getChannel(context), StringCipher.encrypt("")));
                jsonObject.put(StringCipher.encrypt(""), currentTime);

                // Uses the same signature inputs as buildParams, so both builders sign the same
                // text for the same product, channel and millisecond.
                jsonObject.put(StringCipher.encrypt(""), buildSignature(RouterProviders.getInstance().getMmService().getPrdId(), ChannelUtils.getChannel(context), currentTime,
                        StringCipher.encrypt("")));

                jsonObject.put(StringCipher.encrypt(""), StringCipher.encrypt(""));
                jsonObject.put(StringCipher.encrypt(""), StringCipher.encrypt(""));
                jsonObject.put(StringCipher.encrypt(""), RouterProviders.getInstance().getMmService().getSourceChannel());
                jsonObject.put(StringCipher.encrypt(""), RouterProviders.getInstance().getMmService().getSubChannel());
                jsonObject.put(StringCipher.encrypt(""), AppUtils.getAppVersionName());
                jsonObject.put(StringCipher.encrypt(""), AppUtils.getAppVersionName());
                jsonObject.put(StringCipher.encrypt(""), AppUtils.getAppVersionCode());
                jsonObject.put(StringCipher.encrypt(""), String.valueOf(AppUtils.getAppVersionCode()));
                jsonObject.put(StringCipher.encrypt(""), AppUtils.getAppVersionName());
                jsonObject.put(StringCipher.encrypt(""), PhoneInfoUtils.getSystemVersion());
                jsonObject.put(StringCipher.encrypt(""), PhoneInfoUtils.getSystemVersion());
                jsonObject.put(StringCipher.encrypt(""), PhoneInfoUtils.getModel());
                jsonObject.put(StringCipher.encrypt(""), PhoneInfoUtils.getBrand());

                jsonObject.put(StringCipher.encrypt(""), AppPrefs.getInstallId());
                jsonObject.put(StringCipher.encrypt(""), IdentifierUtils.getPrimaryId(context));
                jsonObject.put(StringCipher.encrypt(""), IdentifierUtils.getPrimaryId(context));
                jsonObject.put(StringCipher.encrypt(""), PhoneInfoUtils.getModel());
                jsonObject.put(StringCipher.encrypt(""), StringCipher.encrypt(""));
                jsonObject.put(StringCipher.encrypt(""), getBaseUrl());
                jsonObject.put(StringCipher.encrypt(""), getBaseUrl());

                jsonObject.put(StringCipher.encrypt(""), RouterProviders.getInstance().getMmService().getOaid());
                jsonObject.put(StringCipher.encrypt(""), PhoneInfoUtils.getNetworkType(context));
                jsonObject.put(StringCipher.encrypt(""), EnvUtils.getEnvInfo(context));
                jsonObject.put(StringCipher.encrypt(""), RomUtils.getRomInfo().getName() + StringCipher.encrypt("") + RomUtils.getRomInfo().getVersion());
                jsonObject.put(StringCipher.encrypt(""), context.getPackageName());
                jsonObject.put(StringCipher.encrypt(""), RouterProviders.getInstance().getMmService().getUserToken());
                jsonObject.put(StringCipher.encrypt(""), RouterProviders.getInstance().getMmService().getUserId());
                jsonObject.put(StringCipher.encrypt(""), RouterProviders.getInstance().getMmService().getDeviceId());
                // Only this builder sends the secondary identifier.
                jsonObject.put(StringCipher.encrypt(""), IdentifierUtils.getSecondaryId(context));


                // Added last and only when non-empty, in the same encoded form as buildParams.
                String gaid = PhoneInfoUtils.getGaid(context);
                if (!TextUtils.isEmpty(gaid)) {
                    jsonObject.put(StringCipher.encrypt(""),
                            ValueEncoder.getInstance()
                                    .encode(gaid, StringCipher.encrypt("")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return jsonObject;
    }

    /**
     * Not validated; null or empty makes getBaseUrl return an empty string, and the value affects
     * only the parameter bodies, not URL building.
     */
    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    /**
     * 获取灵活地址
     */
    public static String getAltHostUrl(boolean smart) {
        // Alternate-host counterpart of getHostUrl, reading FileStoreCache.getAltHostUrl and the
        // service's alternate hosts in the same priority order.
        if (smart) {
            String baseUrl = FileStoreCache.getAltHostUrl();
            if (!baseUrl.isEmpty()) {
                return baseUrl;
            }
            if (RouterProviders.getInstance().getMmService().getNetMode() == 0) {
                return RouterProviders.getInstance().getMmService().getModeZeroAltHostUrl();
            }
            return RouterProviders.getInstance().getMmService().getAltHostUrl();
        }
        return RouterProviders.getInstance().getMmService().getAltHostUrl();
    }

    /**
     * 完整路径
     */
    public static String buildAltApiUrl(String subUrl) {
        // Equivalent to getAltHostUrl(DeviceUtils.isHostSwitchEnabled()) + subUrl, with the same
        // plain concatenation as buildApiUrl.
        if (DeviceUtils.isHostSwitchEnabled()) {
            String baseUrl = FileStoreCache.getAltHostUrl();
            if (!baseUrl.isEmpty()) {
                return baseUrl + subUrl;
            }
            if (RouterProviders.getInstance().getMmService().getNetMode() == 0) {
                return RouterProviders.getInstance().getMmService().getModeZeroAltHostUrl() + subUrl;
            }
            return RouterProviders.getInstance().getMmService().getAltHostUrl() + subUrl;
        }
        return RouterProviders.getInstance().getMmService().getAltHostUrl() + subUrl;
    }

    public static boolean altHostContainsKeyword() {
        // Reads the host switch at call time, so the answer can change when the switch or the
        // cached alternate host changes.
        return getAltHostUrl(DeviceUtils.isHostSwitchEnabled()).contains(StringCipher.encrypt(""));
    }
}
