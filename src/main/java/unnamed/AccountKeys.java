/*
 * Constant keys and values for account features: login prompt type tags, the WeChat package name,
 * and storage keys for user info, VIP status, VIP level and membership expiry.
 */
package unnamed;

/**
 * @desc 账号相关keys
 */
public class AccountKeys {
    public static final String LOGIN_EXPLAIN_TYPE = "type_login_explain";
    public static final String WECHAT_PACKAGE = "com.tencent.mm";
    public static final String WECHAT_NONE_TYPE = "type_login_wechat_none";
    public static final String WECHAT_FAIL_TYPE = "type_login_wechat_fail";
    public static final String USER_INFO_KEY = "KEY_USER_INFO";

    /**
     * 是否是VIP
     */
    public static final String IS_VIP_KEY = "KEY_IS_VIP";
    /**
     * VIP等级
     */
    public static final String VIP_LEVEL_KEY = "KEY_VIP_LEVEL";
    /**
     * VIP 到期时间
     */
    public static final String MEMBER_DEADLINE_KEY = "KEY_MEMBER_DEADLINE";

}
