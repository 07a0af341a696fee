/*
 * Holds the settings the SDK reads once it starts: private string, number, flag and class fields,
 * each with a getter, mostly written by the nested Builder. Builder collects values through
 * chained setters, and build() copies them into a new SdkConfig. Several setters feed a config
 * field with a different name, so to find which getter returns a setter's value, read the
 * assignments in build() rather than matching names. build() also passes the debug flag to
 * DeviceUtils and DebugUtils, and fills an empty event prefix from the referrer. After
 * construction, only the callback, the extra data and the cache level can change, through their
 * setters on SdkConfig.
 */
package com.obraren.tool.bucket;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.noah.keeplivedemo.NotificationConfig;
import com.obraren.tool.utils.DebugUtils;
import com.obraren.tool.utils.DeviceUtils;

import java.util.List;

import unnamed.SdkCallback;
import unnamed.SdkClient;

/**
 * sdk 配置类
 */
public class SdkConfig {

    /**
     * These initial values only last until build() assigns the fields it copies; every field
     * build() copies takes the Builder's value, even when that value is empty or null.
     */
    private String referrer = "";
    /**
     * The timeout is kept as a String, not a number, and build() passes it through unchanged from
     * setTimeout.
     */
    private String timeout = "200000";
    private String pageName = "";
    private String userId = "";
    private String deviceModel = "";
    private String deviceToken = "";
    private int sampleRate = 0;
    private String channelId = "";
    private String referrerUrl = "";
    private String customParams = "";
    private String utmSource = "";
    private String sessionId = "";
    private String secretKey = "";
    private String appVersion = "";
    private String buildType = "";
    // 此为线上的正式地址
    private String statisticsUrl = "https://sensors.example:4006/sa?project=production";

    // 此为线上的测试地址
    private String testStatisticsUrl = "http://sensorstest.example/sa?project=production_test";
    // 自定义埋点事件前缀
    private String eventPrefix = "";
    private String platformId = "1";

    // 产品 id 前缀
    private String productIdPrefix = "17305_prdid_";
    /**
     * build() fills this from the Builder's language field, the one set by setLanguage, whose
     * default is an empty string.
     */
    @NonNull
    private String deviceInfo = "";

    private boolean testMode = false;

    private boolean silentMode = false;

    /**
     * Filled from the Builder's crashReport field, which defaults to true, so a config built
     * without setCrashReport has autoTrack on.
     */
    private boolean autoTrack;

    /**
     * Filled from Builder.setTrackingEnabled, not from setCrashReport; it is false unless that
     * setter is called with true.
     */
    private boolean crashReport;

    /**
     * The value 1 holds only before build(); build() copies the Builder's logLevel, which defaults
     * to 0.
     */
    private int logLevel = 1;

    /**
     * build() never assigns apiHost, testHost, gatewayHost, gatewayTestHost or fallbackUrl, so
     * every built config returns these literal defaults from their getters.
     */
    private String apiHost = "https://tool.example/";

    private String testHost = "https://testtool.example/";

    private String gatewayHost = "https://tool.example/";

    private String gatewayTestHost = "https://testtool.example/";

    /**
     * Filled from Builder.setInterceptorName; it stays null if that setter is never called.
     */
    private String userIdKey;

    private String fallbackUrl = "http://fallback.example/";

    /**
     * projectName comes from Builder.setAppKey and appName from Builder.setReceiverName, so both
     * are null unless those setters run.
     */
    private String projectName;
    private String appName;
    @NonNull
    private Class<?> receiverClass;

    @NonNull
    private Class<?> mainClass;
    private Object extraData;

    private SdkClient client;

    /**
     * Filled from Builder.setFallbackUrl, so it holds whatever string was passed there.
     */
    private String sdkVersion;

    /**
     * Filled from Builder.setMaxRetry; the default is 0.
     */
    private int retryCount;

    /**
     * Starts at the Builder default of 1 and can be changed after build through setCacheLevel.
     */
    private int cacheLevel;

    private SdkCallback callback;

    /**
     * Filled from Builder.setSdkTag.
     */
    private String tokenKey;

    /**
     * Filled from Builder.setReleaseChannel, not from setLanguage.
     */
    private String language;

    private NotificationConfig notificationConfig;

    private boolean debugMode;

    private boolean anonymousMode;

    /**
     * Filled from Builder.setGatewayTestHost; that value is not stored in gatewayTestHost, which
     * keeps its literal default.
     */
    private String apiUrl;

    /**
     * The list reference is passed through the Builder unchanged, so edits the caller makes to the
     * list it passed in later show up through getActivityClasses.
     */
    private List<Class<?>> activityClasses;

    public List<Class<?>> getActivityClasses() {
        return activityClasses;
    }

    public boolean getTestMode() {
        return testMode;
    }

    public String getProjectName() {
        return projectName;
    }


    public String getUserId() {
        return userId;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Returns the Builder's logLevel, which is 0 unless the deprecated Builder.setLogLevel was
     * called.
     */
    @Deprecated
    public int getLogLevel() {
        return logLevel;
    }


    public String getTokenKey() {
        return tokenKey;
    }

    public boolean getSilentMode() {
        return silentMode;
    }

    public Class<?> getMainClass() {
        return mainClass;
    }


    public String getAppName() {
        return appName;
    }


    public int getSampleRate() {
        return sampleRate;
    }


    public String getChannelId() {
        return channelId;
    }


    public String getPageName() {
        return pageName;
    }


    public String getTestHost() {
        return testHost;
    }

    public boolean getAnonymousMode() {
        return anonymousMode;
    }


    public String getGatewayHost() {
        return gatewayHost;
    }


    public String getSecretKey() {
        return secretKey;
    }

    /**
     * One of three setters on the built config; it overwrites the level copied from the Builder's
     * cacheLevel.
     */
    public void setCacheLevel(int cacheLevel) {
        this.cacheLevel = cacheLevel;
    }

    public String getApiUrl() {
        return apiUrl;
    }


    public String getStatisticsUrl() {
        return statisticsUrl;
    }


    public String getUtmSource() {
        return utmSource;
    }


    public boolean getDebugMode() {
        return debugMode;
    }


    public String getDeviceToken() {
        return deviceToken;
    }


    public String getApiHost() {
        return apiHost;
    }


    public Class<?> getReceiverClass() {
        return receiverClass;
    }


    /**
     * Returns the string given to Builder.setFallbackUrl, or null when that setter was not called.
     */
    public String getSdkVersion() {
        return sdkVersion;
    }


    public SdkCallback getCallback() {
        return callback;
    }


    /**
     * Changed only through Builder.setUserIdKey; otherwise it is "17305_prdid_".
     */
    public String getProductIdPrefix() {
        return productIdPrefix;
    }

    public boolean getCrashReport() {
        return crashReport;
    }

    public String getCustomParams() {
        return customParams;
    }


    public NotificationConfig getNotificationConfig() {
        return notificationConfig;
    }


    public String getReferrerUrl() {
        return referrerUrl;
    }


    public int getCacheLevel() {
        return cacheLevel;
    }


    public Object getExtraData() {
        return extraData;
    }


    public String getReferrer() {
        return referrer;
    }


    public String getDeviceModel() {
        return deviceModel;
    }


    public String getLanguage() {
        return language;
    }


    public boolean getAutoTrack() {
        return autoTrack;
    }


    public String getTestStatisticsUrl() {
        return testStatisticsUrl;
    }


    /**
     * When the Builder's event prefix was null or empty at build time, this returns the referrer
     * instead, for example "home" after setReferrer("home").
     */
    public String getEventPrefix() {
        return eventPrefix;
    }


    public void setCallback(SdkCallback callback) {
        this.callback = callback;
    }

    /**
     * Returns the value from Builder.setInterceptorName.
     */
    public String getUserIdKey() {
        return userIdKey;
    }

    public String getGatewayTestHost() {
        return gatewayTestHost;
    }


    public String getPlatformId() {
        return platformId;
    }

    /**
     * Always returns the literal default, because build() never writes this field.
     */
    public String getFallbackUrl() {
        return fallbackUrl;
    }


    public SdkClient getClient() {
        return client;
    }

    public String getBuildType() {
        return buildType;
    }

    public String getTimeout() {
        return timeout;
    }

    @NonNull
    public String getDeviceInfo() {
        return deviceInfo;
    }

    public int getRetryCount() {
        return retryCount;
    }

    /**
     * Replaces the object given to Builder.setExtraData on this config only; the Builder still
     * holds its old reference.
     */
    public void setExtraData(Object extraData) {
        this.extraData = extraData;
    }

    public String getAppVersion() {
        return appVersion;
    }


    /**
     * Each setter stores one value and returns the same Builder so that calls can be chained.
     * build() can run more than once, and each run gives a new SdkConfig that shares object
     * references such as client, callback and activity list.
     */
    public static final class Builder {
        private String referrer = "";
        private String timeout = "200000";
        private String pageName = "";
        private String userId = "";
        private String deviceModel = "";
        private String deviceToken = "";
        private int sampleRate = 0;
        private String channelId = "";
        private String referrerUrl = "";
        private String customParams = "";
        private String utmSource = "";
        private String sessionId = "";
        private String secretKey = "";
        private String appVersion = "";
        private String buildType = "";
        private String statisticsUrl = "https://sensors.example:4006/sa?project=production";
        private String testStatisticsUrl = "http://sensorstest.example/sa?project=production_test";
        private String eventPrefix = "";
        private String platformId = "1";
        private String productIdPrefix = "17305_prdid_";
        private String projectName = "bbznet";
        /**
         * Defaults to true and ends up in the config's autoTrack field, not in crashReport.
         */
        private boolean crashReport = true;
        @NonNull
        private String language = "";
        private String fallbackUrl;
        private SdkClient client;
        private Object extraData;
        private SdkCallback callback;
        @NonNull
        private Class<?> receiverClass;
        @NonNull
        private Class<?> mainClass;
        private String appKey;
        private String receiverName;
        private List<Class<?>> activityClasses;
        private String gatewayTestHost;
        private String sdkTag;
        private int maxRetry;
        /**
         * Gives built configs a cache level of 1 unless setCacheLevel is called.
         */
        private int cacheLevel = 1;
        /**
         * Has no initializer, so it is 0, and it replaces the config's own default of 1 during
         * build().
         */
        private int logLevel;
        private String releaseChannel;
        private boolean trackingEnabled;
        private NotificationConfig notificationConfig;
        private boolean debugMode;
        private boolean anonymousMode;
        private boolean testMode = false;
        private boolean silentMode = false;
        private String interceptorName;

        /**
         * Same as calling the Builder's constructor directly; no field is preset beyond the
         * initializers above.
         */
        public static Builder builder() {
            return new Builder();
        }

        public Builder setGatewayTestHost(String gatewayTestHost) {
            this.gatewayTestHost = gatewayTestHost;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setAnonymousMode(boolean anonymousMode) {
            this.anonymousMode = anonymousMode;
            return this;
        }

        public Builder setAppKey(String key) {
            this.appKey = key;
            return this;
        }

        public Builder setBuildType(String buildType) {
            this.buildType = buildType;
            return this;
        }

        /**
         * Writes productIdPrefix, replacing its default "17305_prdid_"; the config's userIdKey
         * comes from setInterceptorName instead.
         */
        public Builder setUserIdKey(String productIdKey) {
            this.productIdPrefix = productIdKey;
            return this;

        }

        public Builder setReferrer(String referrer) {
            this.referrer = referrer;
            return this;
        }


        public Builder setClient(SdkClient client) {
            this.client = client;
            return this;
        }

        public Builder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder setTestStatisticsUrl(String testStatisticsUrl) {
            this.testStatisticsUrl = testStatisticsUrl;
            return this;
        }

        /**
         * The value is stored in the config's deviceInfo, while the config's language comes from
         * setReleaseChannel.
         */
        public Builder setLanguage(@NonNull String language) {
            this.language = language;
            return this;
        }

        public Builder setCrashReport(boolean crashReport) {
            this.crashReport = crashReport;
            return this;
        }

        public Builder setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        /**
         * The value ends up as the config's sdkVersion; the config's fallbackUrl field keeps its
         * literal default.
         */
        public Builder setFallbackUrl(String fallbackUrl) {
            this.fallbackUrl = fallbackUrl;
            return this;
        }

        public Builder setExtraData(Object extraData) {
            this.extraData = extraData;
            return this;
        }

        public Builder setDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        public Builder setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
            return this;
        }

        /**
         * The value becomes the config's tokenKey.
         */
        public Builder setSdkTag(String tokenKey) {
            this.sdkTag = tokenKey;
            return this;
        }

        public Builder setSampleRate(int sampleRate) {
            this.sampleRate = sampleRate;
            return this;
        }

        public Builder setTimeout(String timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder setReferrerUrl(String referrerUrl) {
            this.referrerUrl = referrerUrl;
            return this;
        }

        /**
         * build() fills the config's projectName from setAppKey, not from this field.
         */
        public Builder setProjectName(String projectName) {
            this.projectName = projectName;
            return this;
        }

        /**
         * Becomes the config's retryCount.
         */
        public Builder setMaxRetry(int maxRetry) {
            this.maxRetry = maxRetry;
            return this;
        }

        public Builder setReceiverClass(@NonNull Class<?> clazz) {
            this.receiverClass = clazz;
            return this;
        }

        public Builder setCustomParams(String customParams) {
            this.customParams = customParams;
            return this;
        }

        /**
         * Becomes the config's appName.
         */
        public Builder setReceiverName(String receiverName) {
            this.receiverName = receiverName;
            return this;
        }

        public Builder setNotificationConfig(NotificationConfig config) {
            this.notificationConfig = config;
            return this;
        }

        public Builder setStatisticsUrl(String statisticsUrl) {
            this.statisticsUrl = statisticsUrl;
            return this;
        }

        public Builder setUtmSource(String utmSource) {
            this.utmSource = utmSource;
            return this;
        }

        /**
         * Becomes the config's crashReport flag.
         */
        public Builder setTrackingEnabled(boolean enabled) {
            this.trackingEnabled = enabled;
            return this;
        }

        @Deprecated
        public Builder setLogLevel(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public Builder setMainClass(@NonNull Class<?> mainClass) {
            this.mainClass = mainClass;
            return this;
        }

        /**
         * The list is kept by reference and not copied, here or in build().
         */
        public Builder setActivityClasses(@NonNull List<Class<?>> activityClasses) {
            this.activityClasses = activityClasses;
            return this;
        }

        /**
         * Creates a new SdkConfig and assigns its fields directly, so the Builder keeps its state
         * and can build again.
         */
        public SdkConfig build() {
            SdkConfig config = new SdkConfig();
            config.deviceToken = this.deviceToken;
            config.channelId = this.channelId;
            config.buildType = this.buildType;
            config.referrer = this.referrer;
            config.productIdPrefix = this.productIdPrefix;
            config.statisticsUrl = this.statisticsUrl;
            config.secretKey = this.secretKey;
            config.appVersion = this.appVersion;
            config.timeout = this.timeout;
            config.referrerUrl = this.referrerUrl;
            config.deviceModel = this.deviceModel;
            config.utmSource = this.utmSource;
            config.platformId = this.platformId;
            config.testStatisticsUrl = this.testStatisticsUrl;
            config.eventPrefix = this.eventPrefix;
            config.sessionId = this.sessionId;
            config.userId = this.userId;
            config.customParams = this.customParams;
            config.pageName = this.pageName;
            config.sampleRate = this.sampleRate;
            config.debugMode = this.debugMode;
            config.retryCount = this.maxRetry;
            config.notificationConfig = this.notificationConfig;
            // From here the assignments cross names: crashReport feeds autoTrack, appKey feeds
            // projectName, receiverName feeds appName and trackingEnabled feeds crashReport.
            config.autoTrack = this.crashReport;
            config.projectName = this.appKey;
            config.appName = this.receiverName;
            config.crashReport = this.trackingEnabled;
            config.callback = this.callback;
            config.receiverClass = this.receiverClass;
            config.mainClass = this.mainClass;
            // language feeds deviceInfo, sdkTag feeds tokenKey and releaseChannel feeds language.
            config.deviceInfo = this.language;
            config.cacheLevel = this.cacheLevel;
            config.extraData = this.extraData;
            config.activityClasses = this.activityClasses;
            config.tokenKey = this.sdkTag;
            config.language = this.releaseChannel;
            config.testMode = this.testMode;
            config.silentMode = this.silentMode;
            config.client = this.client;
            // gatewayTestHost feeds apiUrl, fallbackUrl feeds sdkVersion and interceptorName feeds
            // userIdKey.
            config.apiUrl = this.gatewayTestHost;
            config.sdkVersion = this.fallbackUrl;
            config.userIdKey = this.interceptorName;
            config.anonymousMode = this.anonymousMode;
            config.logLevel = this.logLevel;
            // 公用工具来实现 应用是否为Debug
            DeviceUtils.setDebug(this.debugMode);
            DebugUtils.setDebug(this.debugMode);
            // 未设置事件前缀时使用 referrer
            if (TextUtils.isEmpty(eventPrefix)) {
                config.eventPrefix = referrer;
            }

            return config;
        }

        public Builder setCacheLevel(int cacheLevel) {
            this.cacheLevel = cacheLevel;
            return this;
        }

        public Builder setDeviceToken(String deviceToken) {
            this.deviceToken = deviceToken;
            return this;
        }

        public Builder setTestMode(boolean testMode) {
            this.testMode = testMode;
            return this;
        }

        public Builder setSecretKey(String secretKey) {
            this.secretKey = secretKey;
            return this;
        }

        /**
         * Becomes the config's userIdKey.
         */
        public Builder setInterceptorName(String interceptorName) {
            this.interceptorName = interceptorName;
            return this;
        }

        public Builder setEventPrefix(String eventPrefix) {
            this.eventPrefix = eventPrefix;
            return this;
        }

        public Builder setPlatformId(String platformId) {
            this.platformId = platformId;
            return this;
        }

        /**
         * Becomes the config's language, while setLanguage feeds deviceInfo.
         */
        public Builder setReleaseChannel(String language) {
            this.releaseChannel = language;
            return this;
        }

        public Builder setSilentMode(boolean silentMode) {
            this.silentMode = silentMode;
            return this;
        }

        public Builder setChannelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        public Builder setPageName(String pageName) {
            this.pageName = pageName;
            return this;
        }

        /**
         * Stores the callback that build() passes to the config, where SdkConfig.setCallback can
         * later replace it.
         */
        public Builder setCallback(SdkCallback callback) {
            this.callback = callback;
            return this;
        }
    }
}
