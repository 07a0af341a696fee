/*
 * Keeps login data in static fields backed by PrefsUtils. Each setter writes the preference and
 * then the matching cache. Each getter returns its cache and reads the preference only while the
 * cache is empty. saveLogin and saveLoginFull also pass the token to RequestParams and AdCore and
 * post CARP_FRUIT_LOGIN with 1. logout blanks every value the same way and posts 0.
 */
package unnamed;

import android.text.TextUtils;

import com.xm.ark.adcore.core.AdCore;
import com.obraren.tool.core.bus.MessageBus;
import com.obraren.tool.network.RequestParams;
import com.obraren.tool.utils.PrefsUtils;

/**
 * 微信账号本地持久化存储.
 */
public class WechatAccountStore {

    public static final String KEY_WECHAT_OPENID = "wechat_account_openid";
    public static final String KEY_WECHAT_UID = "wechat_account_uid";
    public static final String KEY_WECHAT_TOKEN = "wechat_account_token";
    public static final String KEY_WECHAT_NICKNAME = "key_wechat_nickname";
    public static final String KEY_WECHAT_AVATAR_URL = "key_wechat_avatar_url";
    public static final String KEY_USER_ID = "account_KEY_USER_ID";

    /**
     * An empty cache means not yet loaded, so a value stored as empty is read again from prefs on
     * every get.
     */
    private static String userIdCache = "";
    private static String tokenCache = "";
    private static String uidCache = "";
    private static String openidCache = "";
    private static String nicknameCache = "";
    private static String avatarUrlCache = "";

    public static void setUserId(String userId) {
        PrefsUtils.putString(KEY_USER_ID, userId);
        userIdCache = userId;
    }

    public static String getUserId() {
        if (TextUtils.isEmpty(userIdCache)) {
            // The fallback is the cache itself, which is empty here, so a missing key yields an
            // empty string.
            userIdCache = PrefsUtils.getString(KEY_USER_ID, userIdCache);
        }
        return userIdCache;
    }

    /**
     * Fills the token, avatar and nickname caches ahead of use; a cache that is already set is
     * kept without a read.
     */
    public static void loadCache() {
        tokenCache = getToken();
        avatarUrlCache = getAvatarUrl();
        nicknameCache = getNickname();
    }

    public static void setAvatarUrl(String avatarUrl) {
        PrefsUtils.putString(KEY_WECHAT_AVATAR_URL, avatarUrl);
        avatarUrlCache = avatarUrl;
    }

    public static void logout() {
        setAvatarUrl("");
        setNickname("");
        setToken("");
        setOpenid("");
        setUid("");
        setUserId("");
        // Token users are blanked as well, matching what the login methods set.
        RequestParams.setBaseUrl("");
        AdCore.setAccessToken("");
        userIdCache = "";
        tokenCache = "";
        avatarUrlCache = "";
        nicknameCache = "";
        openidCache = "";
        uidCache = "";
        // Posts 0 only after everything is cleared; the login methods post 1.
        MessageBus.post("CARP_FRUIT_LOGIN", 0);
    }

    public static void setUid(String uid) {
        PrefsUtils.putString(KEY_WECHAT_UID, uid);
        uidCache = uid;
    }

    public static String getToken() {
        if (TextUtils.isEmpty(tokenCache)) {
            tokenCache = PrefsUtils.getString(KEY_WECHAT_TOKEN);
        }
        return tokenCache;
    }

    public static String getUid() {
        if (TextUtils.isEmpty(uidCache)) {
            uidCache = PrefsUtils.getString(KEY_WECHAT_UID);
        }
        return uidCache;
    }

    /**
     * Stores only token, nickname and avatar. User id, uid and openid stay as they were, so
     * isLoggedIn is unchanged by this call.
     */
    public static void saveLogin(String token, String nickname, String avatarUrl) {
        setToken(token);
        setNickname(nickname);
        setAvatarUrl(avatarUrl);
        RequestParams.setBaseUrl(token);
        // Sets the AdCore token without checking initialization, unlike saveLoginFull.
        AdCore.setAccessToken(token);
        MessageBus.post("CARP_FRUIT_LOGIN", 1);
    }

    public static String getNickname() {
        if (TextUtils.isEmpty(nicknameCache)) {
            nicknameCache = PrefsUtils.getString(KEY_WECHAT_NICKNAME);
        }
        return nicknameCache;
    }

    public static void setToken(String token) {
        PrefsUtils.putString(KEY_WECHAT_TOKEN, token);
        tokenCache = token;
    }

    public static void setNickname(String nickname) {
        PrefsUtils.putString(KEY_WECHAT_NICKNAME, nickname);
        nicknameCache = nickname;
    }

    public static String getAvatarUrl() {
        if (TextUtils.isEmpty(avatarUrlCache)) {
            avatarUrlCache = PrefsUtils.getString(KEY_WECHAT_AVATAR_URL);
        }
        return avatarUrlCache;
    }

    /**
     * Login depends on the user id alone; a stored token without a user id counts as logged out.
     */
    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(getUserId());
    }

    public static void saveLoginFull(String token, String nickname, String avatarUrl,
                                     String openid, String uid, String userId) {
        setToken(token);
        setNickname(nickname);
        setAvatarUrl(avatarUrl);
        setOpenid(openid);
        setUid(uid);
        setUserId(userId);
        RequestParams.setBaseUrl(token);
        // The AdCore token is set here only if AdCore is initialized; otherwise this call leaves
        // it untouched.
        if (AdCore.isInitialized()) {
            AdCore.setAccessToken(token);
        }
        MessageBus.post("CARP_FRUIT_LOGIN", 1);
    }

    public static String getOpenid() {
        if (TextUtils.isEmpty(openidCache)) {
            openidCache = PrefsUtils.getString(KEY_WECHAT_OPENID);
        }
        return openidCache;
    }

    public static void setOpenid(String openid) {
        PrefsUtils.putString(KEY_WECHAT_OPENID, openid);
        openidCache = openid;
    }
}
