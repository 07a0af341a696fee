package com.obraren.tool.network;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.RomUtils;
import com.quavafen.template.TextCodec;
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

    private static String baseUrl;

    public static String getBaseUrl() {
        if (TextUtils.isEmpty(baseUrl)) {
            return "";
        }
        return baseUrl;
    }

    public static JSONObject buildParams(Context context) {

        JSONObject jsonObject = new JSONObject();

        if (context != null) {
            try {
                long currentTime = System.currentTimeMillis();
                jsonObject.put(TextCodec.encrypt(""),
                    RouterProviders.getInstance().getMmService().getPrdId());
                jsonObject.put(TextCodec.encrypt(""),
                    RouterProviders.getInstance().getMmService().getPrdId());
                jsonObject.put(TextCodec.encrypt(""),
                    ValueEncoder.getInstance()
                        .encode(ChannelUtils.getChannel(context),
                            TextCodec.encrypt("")));
                jsonObject.put(TextCodec.encrypt(""),
                    ValueEncoder.getInstance()
                        .encodeWithOptions(ChannelUtils.getChannel(context),
                            TextCodec.encrypt(""),
                            TextCodec.encrypt(""),
                            TextCodec.encrypt("")));
                jsonObject.put(TextCodec.encrypt(""), currentTime);
                jsonObject.put(TextCodec.encrypt(""),
                    buildSignature(RouterProviders.getInstance().getMmService().getPrdId(), ChannelUtils.getChannel(context), currentTime, TextCodec.encrypt("")));
                jsonObject.put(TextCodec.encrypt(""),
                    TextCodec.encrypt(""));
                jsonObject.put(TextCodec.encrypt(""),
                    TextCodec.encrypt(""));
                jsonObject.put(TextCodec.encrypt(""),
                    RouterProviders.getInstance().getMmService().getSourceChannel());
                jsonObject.put(TextCodec.encrypt(""),
                    RouterProviders.getInstance().getMmService().getSubChannel());
                jsonObject.put(TextCodec.encrypt(""),
                    AppUtils.getAppVersionName());
                jsonObject.put(TextCodec.encrypt(""),
                    AppUtils.getAppVersionName());
                jsonObject.put(TextCodec.encrypt(""),
                    AppUtils.getAppVersionCode());
                jsonObject.put(TextCodec.encrypt(""),
                    String.valueOf(AppUtils.getAppVersionCode()));
                jsonObject.put(TextCodec.encrypt(""), AppUtils.getAppVersionName());
                jsonObject.put(TextCodec.encrypt(""), PhoneInfoUtils.getSystemVersion());
                jsonObject.put(TextCodec.encrypt(""), PhoneInfoUtils.getSystemVersion());
                jsonObject.put(TextCodec.encrypt(""), PhoneInfoUtils.getModel());
                jsonObject.put(TextCodec.encrypt(""), PhoneInfoUtils.getBrand());
                jsonObject.put(TextCodec.encrypt(""), AppPrefs.getInstallId());
                jsonObject.put(TextCodec.encrypt(""), IdentifierUtils.getPrimaryId(context));
                jsonObject.put(TextCodec.encrypt(""), IdentifierUtils.getPrimaryId(context));
                jsonObject.put(TextCodec.encrypt(""), PhoneInfoUtils.getModel());
                jsonObject.put(TextCodec.encrypt(""), TextCodec.encrypt(""));
                jsonObject.put(TextCodec.encrypt(""), getBaseUrl());
                jsonObject.put(TextCodec.encrypt(""), getBaseUrl());
                jsonObject.put(TextCodec.encrypt(""), RouterProviders.getInstance().getMmService().getOaid());
                jsonObject.put(TextCodec.encrypt(""), PhoneInfoUtils.getNetworkType(context));
                jsonObject.put(TextCodec.encrypt(""), EnvUtils.getEnvInfo(context));
                jsonObject.put(TextCodec.encrypt(""), RomUtils.getRomInfo().getName() + TextCodec.encrypt("") + RomUtils.getRomInfo().getVersion());
                String gaid = PhoneInfoUtils.getGaid(context);
                if (!TextUtils.isEmpty(gaid)) {
                    jsonObject.put(TextCodec.encrypt(""),
                        ValueEncoder.getInstance()
                            .encode(gaid, TextCodec.encrypt("")));
                }
                jsonObject.put(TextCodec.encrypt(""), context.getPackageName());
                jsonObject.put(TextCodec.encrypt(""), RouterProviders.getInstance().getMmService().getUserToken());
                jsonObject.put(TextCodec.encrypt(""), AppPrefs.getSessionId());
                jsonObject.put(TextCodec.encrypt(""), RouterProviders.getInstance().getMmService().getUserId());
                jsonObject.put(TextCodec.encrypt(""), RouterProviders.getInstance().getMmService().getDeviceId());
                jsonObject.put(TextCodec.encrypt(""), RouterProviders.getInstance().getMmService().getExtraParams());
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
        if (DeviceUtils.isHostSwitchEnabled()) {
            String baseUrl = FileStoreCache.getValueE();
            if (!baseUrl.isEmpty()) {
                return baseUrl + subUrl;
            }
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
        String signatureFactor = TextCodec.encrypt("")
                + prdid
                + TextCodec.encrypt("") + channel
                + TextCodec.encrypt("") + time
                + TextCodec.encrypt("") + scKey;
        try {
            signatureFactor = URLEncoder.encode(signatureFactor, TextCodec.encrypt(""));
            return SignUtils.sign(signatureFactor);
        } catch (UnsupportedEncodingException e) {
            String log = TextCodec.encrypt("") + e;
            return null;
        }

    }

    /**
     * 获取接口域名
     *
     * @param smart 是否支持灵活地址
     */
    public static String getHostUrl(boolean smart) {
        if (smart) {
            String baseUrl = FileStoreCache.getValueE();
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
        String hostApiUrl = getAltHostUrl(DeviceUtils.isHostSwitchEnabled());
        return hostApiUrl + subUrl;
    }

    /**
     * 构建轻量的参数列表
     */
    public static JSONObject buildLightParams(Context context) {
        JSONObject jsonObject = new JSONObject();

        if (context != null) {
            try {
                long currentTime = System.currentTimeMillis();

                jsonObject.put(TextCodec.encrypt(""), RouterProviders.getInstance().getMmService().getPrdId());
                jsonObject.put(TextCodec.encrypt(""), RouterProviders.getInstance().getMmService().getPrdId());

                jsonObject.put(TextCodec.encrypt(""),
                        ValueEncoder.getInstance()
                                .encode(ChannelUtils.getChannel(context), TextCodec.encrypt("")));
                jsonObject.put(TextCodec.encrypt(""), currentTime);

                jsonObject.put(TextCodec.encrypt(""), buildSignature(RouterProviders.getInstance().getMmService().getPrdId(), ChannelUtils.getChannel(context), currentTime,
                        TextCodec.encrypt("")));

                jsonObject.put(TextCodec.encrypt(""), TextCodec.encrypt(""));
                jsonObject.put(TextCodec.encrypt(""), TextCodec.encrypt(""));
                jsonObject.put(TextCodec.encrypt(""), RouterProviders.getInstance().getMmService().getSourceChannel());
                jsonObject.put(TextCodec.encrypt(""), RouterProviders.getInstance().getMmService().getSubChannel());
                jsonObject.put(TextCodec.encrypt(""), AppUtils.getAppVersionName());
                jsonObject.put(TextCodec.encrypt(""), AppUtils.getAppVersionName());
                jsonObject.put(TextCodec.encrypt(""), AppUtils.getAppVersionCode());
                jsonObject.put(TextCodec.encrypt(""), String.valueOf(AppUtils.getAppVersionCode()));
                jsonObject.put(TextCodec.encrypt(""), AppUtils.getAppVersionName());
                jsonObject.put(TextCodec.encrypt(""), PhoneInfoUtils.getSystemVersion());
                jsonObject.put(TextCodec.encrypt(""), PhoneInfoUtils.getSystemVersion());
                jsonObject.put(TextCodec.encrypt(""), PhoneInfoUtils.getModel());
                jsonObject.put(TextCodec.encrypt(""), PhoneInfoUtils.getBrand());

                jsonObject.put(TextCodec.encrypt(""), AppPrefs.getInstallId());
                jsonObject.put(TextCodec.encrypt(""), IdentifierUtils.getPrimaryId(context));
                jsonObject.put(TextCodec.encrypt(""), IdentifierUtils.getPrimaryId(context));
                jsonObject.put(TextCodec.encrypt(""), PhoneInfoUtils.getModel());
                jsonObject.put(TextCodec.encrypt(""), TextCodec.encrypt(""));
                jsonObject.put(TextCodec.encrypt(""), getBaseUrl());
                jsonObject.put(TextCodec.encrypt(""), getBaseUrl());

                jsonObject.put(TextCodec.encrypt(""), RouterProviders.getInstance().getMmService().getOaid());
                jsonObject.put(TextCodec.encrypt(""), PhoneInfoUtils.getNetworkType(context));
                jsonObject.put(TextCodec.encrypt(""), EnvUtils.getEnvInfo(context));
                jsonObject.put(TextCodec.encrypt(""), RomUtils.getRomInfo().getName() + TextCodec.encrypt("") + RomUtils.getRomInfo().getVersion());
                jsonObject.put(TextCodec.encrypt(""), context.getPackageName());
                jsonObject.put(TextCodec.encrypt(""), RouterProviders.getInstance().getMmService().getUserToken());
                jsonObject.put(TextCodec.encrypt(""), RouterProviders.getInstance().getMmService().getUserId());
                jsonObject.put(TextCodec.encrypt(""), RouterProviders.getInstance().getMmService().getDeviceId());
                jsonObject.put(TextCodec.encrypt(""), IdentifierUtils.getSecondaryId(context));


                String gaid = PhoneInfoUtils.getGaid(context);
                if (!TextUtils.isEmpty(gaid)) {
                    jsonObject.put(TextCodec.encrypt(""),
                            ValueEncoder.getInstance()
                                    .encode(gaid, TextCodec.encrypt("")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return jsonObject;
    }

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    /**
     * 获取灵活地址
     */
    public static String getAltHostUrl(boolean smart) {
        if (smart) {
            String baseUrl = FileStoreCache.getValueD();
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
        if (DeviceUtils.isHostSwitchEnabled()) {
            String baseUrl = FileStoreCache.getValueE();
            if (!baseUrl.isEmpty()) {
                return baseUrl + subUrl;
            }
            if (RouterProviders.getInstance().getMmService().getNetMode() == 0) {
                return RouterProviders.getInstance().getMmService().getModeZeroHostUrl() + subUrl;
            }
            return RouterProviders.getInstance().getMmService().getHostUrl() + subUrl;
        }
        return RouterProviders.getInstance().getMmService().getHostUrl() + subUrl;
    }

    public static boolean altHostContainsKeyword() {
        return getAltHostUrl(DeviceUtils.isHostSwitchEnabled()).contains(TextCodec.encrypt(""));
    }
}
