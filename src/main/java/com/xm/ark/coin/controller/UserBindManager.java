/*
 * Keeps the current user's login and account-binding state. A login fetch through
 * BindNetController fills a cached WxUserLoginResult, the WeChat and Alipay bind flags and a ctime
 * value, and the bind requests overwrite that same cache. fetchLoginResult answers at once from
 * the cache. Otherwise it queues callers so one request serves them all, and handleLoginResponse
 * or handleLoginError then notifies the queue and clears it. ctime and an override ctime live in
 * fields and are written to MMKV, and getEffectiveCtime prefers the override when it is positive.
 */
package com.xm.ark.coin.controller;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.template.StringCipher;
import com.tencent.mmkv.MMKV;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.utils.MMKVUtils;
import com.xm.ark.base.utils.TimeCompat;
import com.xm.ark.deviceActivate.DeviceActivateHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

import unnamed.UserLoginNotifier;

public class UserBindManager {
    /**
     * Every network request this class makes goes through this helper.
     */
    private final BindNetController bindController;
    /**
     * Callers waiting on the in-flight login fetch. fetchLoginResult adds to these lists, and
     * handleLoginResponse or handleLoginError empties both. Copy-on-write lists let the notify
     * loops iterate a snapshot, so an add made during notification does not throw.
     */
    private final List<Response.Listener<WxUserLoginResult>> successListeners;
    private final List<Response.ErrorListener> errorListeners;

    /**
     * Null until a login or bind response is parsed. Each such response replaces the whole object,
     * so a bind response overwrites data that came from login.
     */
    private WxUserLoginResult loginResult;
    /**
     * Holds the latest nonzero ctime from a response, restored from MMKV in the constructor.
     */
    private long ctime;
    /**
     * Changed only by setOverrideCtime. Zero or less means no override, as getEffectiveCtime
     * checks.
     */
    private long overrideCtime;
    /**
     * Bind responses only ever set this to true. Only a login response can set it back to false.
     */
    private boolean bindWeixin;
    /**
     * Set from a login response, or set to true by bindAliAccount.
     */
    private boolean bindAli;

    private static final String USER_BIND_STORE_ID = StringCipher.encrypt("");
    private static final String CTIME_KEY = StringCipher.encrypt("");
    private static final String OVERRIDE_CTIME_KEY = StringCipher.encrypt("");

    /**
     * Restores both ctime values from MMKV. decodeLong yields 0 for an absent key, so a fresh
     * store starts with no ctime and no override.
     */
    public UserBindManager(Context context) {
        bindController = new BindNetController(context);
        successListeners = new CopyOnWriteArrayList<>();
        errorListeners = new CopyOnWriteArrayList<>();
        MMKV mmkv = MMKVUtils.mmkvWithID(StringCipher.encrypt(""));
        this.ctime = mmkv.decodeLong(StringCipher.encrypt(""));
        this.overrideCtime = mmkv.decodeLong(StringCipher.encrypt(""));
    }

    /**
     * Parses the bind response into the cache and saves its ctime. A failed parse passes 0, which
     * persistCtime ignores. It marks WeChat as bound when the flag is set, then hands the result,
     * which may be null, to the caller's listener.
     */
    private void handleBindWxResponse(Response.Listener<WxUserLoginResult> existingListener, JSONObject response) {
        long startTime = System.currentTimeMillis();
        String reqUrl = StringCipher.encrypt("");
        String response0 = StringCipher.encrypt("");
        String result0 = response0 + response;
        loginResult = JSON.parseObject(response.toString(), WxUserLoginResult.class);
        persistCtime(loginResult != null ? loginResult.getCtime() : 0);
        if (loginResult != null && loginResult.isBindWeixinFlag()) {
            bindWeixin = true;
        }
        if (existingListener != null) {
            existingListener.onResponse(loginResult);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687776889084L) {
            System.out.println(elapsed + StringCipher.encrypt(""));
        }
    }

    /**
     * Success path of the shared login fetch. Unlike the bind handlers, it overwrites both bind
     * flags from the result, syncs TimeCompat with the server timestamp and signals login success.
     * It only does these when parsing produced an object.
     */
    private void handleLoginResponse(JSONObject response) {
        long startTime = System.currentTimeMillis();
        loginResult = JSON.parseObject(response.toString(), WxUserLoginResult.class);
        if (loginResult != null) {
            DeviceActivateHelper.getInstance().setLoginState(true);
            bindWeixin = loginResult.isBindWeixinFlag();
            bindAli = loginResult.isBindAliFlag();

            TimeCompat.updateCurrentTime(loginResult.getCurrentTimeStamp());
            persistCtime(loginResult.getCtime());
            UserLoginNotifier.getInstance().onLoginSuccess();
        }
        // Waiting listeners are called even when the parse gave null. In that case the cache stays
        // empty, and the next fetchLoginResult starts a new request.
        for (Response.Listener<WxUserLoginResult> listener : successListeners) {
            if (listener != null) {
                listener.onResponse(loginResult);
            }
        }
        // Emptying both lists reopens the first-caller check in fetchLoginResult for the next
        // request.
        successListeners.clear();
        errorListeners.clear();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687776889085L) {
            System.out.println(elapsed + StringCipher.encrypt(""));
        }
    }

    /**
     * Zero means no value: the method returns without touching the field or the store. For
     * example, with 1500 stored, a response whose ctime is 0 leaves 1500 in place.
     */
    private void persistCtime(long newCtime) {
        long startTime = System.currentTimeMillis();
        if (newCtime == 0) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1687776889084L) {
                System.out.println(elapsed + StringCipher.encrypt(""));
            }
            return;
        }
        ctime = newCtime;
        MMKV mmkv = MMKVUtils.mmkvWithID(USER_BIND_STORE_ID);
        mmkv.encode(CTIME_KEY, ctime);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687776889084L) {
            System.out.println(elapsed + StringCipher.encrypt(""));
        }
    }

    /**
     * Same handling as handleBindWxResponse, but with no caller listener to notify. bindWx uses
     * it.
     */
    private void handleBindResponse(JSONObject response) {
        long startTime = System.currentTimeMillis();
        String reqUrl = StringCipher.encrypt("");
        String response0 = StringCipher.encrypt("");
        String result0 = response0 + response;
        loginResult = JSON.parseObject(response.toString(), WxUserLoginResult.class);
        persistCtime(loginResult != null ? loginResult.getCtime() : 0);
        if (loginResult != null && loginResult.isBindWeixinFlag()) {
            bindWeixin = true;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687776889084L) {
            System.out.println(elapsed + StringCipher.encrypt(""));
        }
    }

    /**
     * Marks the device as logged out and notifies the waiting error listeners. It then clears both
     * lists, so queued success listeners are dropped without a call. The cached result is left as
     * it was.
     */
    private void handleLoginError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        DeviceActivateHelper.getInstance().setLoginState(false);
        for (Response.ErrorListener errorListener : errorListeners) {
            if (errorListener != null) {
                errorListener.onErrorResponse(error);
            }
        }
        successListeners.clear();
        errorListeners.clear();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687776889084L) {
            System.out.println(elapsed + StringCipher.encrypt(""));
        }
    }

    /**
     * Does nothing when already bound per the flag. Otherwise the response goes to
     * handleBindResponse, and failures only build a local string. Neither outcome reaches the
     * caller, so read isBindWeixin or getLoginResult afterwards.
     */
    public void bindWx(String headImg, String nickName, String openId, String unionId) {
        long startTime = System.currentTimeMillis();
        if (bindWeixin) {
            String logTag = StringCipher.encrypt("");
            String result = StringCipher.encrypt("");
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1687776889084L) {
                System.out.println(elapsed + StringCipher.encrypt(""));
            }
            return;
        }
        bindController.bindWx(headImg, nickName, openId, unionId, jsonObject -> handleBindResponse(jsonObject), error -> {
            long startTime1 = System.currentTimeMillis();
            String logTag = StringCipher.encrypt("");
            String result = StringCipher.encrypt("") + error.getMessage();
            long elapsed1 = System.currentTimeMillis() - startTime1;
            if (elapsed1 > 1687776889084L) {
                System.out.println(elapsed1 + StringCipher.encrypt(""));
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687776889084L) {
            System.out.println(elapsed + StringCipher.encrypt(""));
        }
    }

    /**
     * A positive override wins. For example, override 0 with ctime 1500 returns 1500, and override
     * 2000 returns 2000. A negative override can be stored by setOverrideCtime but is ignored
     * here.
     */
    public long getEffectiveCtime() {
        long startTime = System.currentTimeMillis();
        if (overrideCtime > 0) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1687776889084L) {
                System.out.println(elapsed + StringCipher.encrypt(""));
            }
            return overrideCtime;
        }
        long effectiveCtime = ctime;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687776889084L) {
            System.out.println(elapsed + StringCipher.encrypt(""));
        }
        return effectiveCtime;
    }

    /**
     * Reflects only the last login or bind response; no request is made.
     */
    public boolean isBindWeixin() {
        long startTime = System.currentTimeMillis();
        boolean bound = bindWeixin;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687776889084L) {
            System.out.println(elapsed + StringCipher.encrypt(""));
        }
        return bound;
    }

    /**
     * Updates local state only; no request is sent. It needs a non-empty id and a cached result,
     * and does nothing silently otherwise.
     */
    public void bindAliAccount(String aliUserId) {
        long startTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(aliUserId) && loginResult != null) {
            loginResult.setAliUserId(aliUserId);
            loginResult.setBindAliFlag(true);
            bindAli = true;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1687776889084L) {
                System.out.println(elapsed + StringCipher.encrypt(""));
            }
            return;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687776889084L) {
            System.out.println(elapsed + StringCipher.encrypt(""));
        }
    }

    /**
     * Without a cached result, error is called synchronously, so error must be non-null here. The
     * response goes straight to the caller and touches neither the cache nor bindAli.
     */
    public void requestAliBind(String userId, Response.Listener<JSONObject> success, Response.ErrorListener error) {
        long startTime = System.currentTimeMillis();
        if (loginResult == null) {
            error.onErrorResponse(new VolleyError(StringCipher.encrypt("")));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1687776889084L) {
                System.out.println(elapsed + StringCipher.encrypt(""));
            }
            return;
        }
        // Sends a one-entry parameter map whose value is the given user id.
        Map<String, String> map = new HashMap<>();
        map.put(StringCipher.encrypt(""), userId);
        bindController.requestWithParams(map, success, error);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687776889084L) {
            System.out.println(elapsed + StringCipher.encrypt(""));
        }
    }

    /**
     * A null wxResult fails at once through error, if given. On success the bind goes to
     * handleBindWxResponse, which updates the cache and then calls success. Network failures are
     * forwarded to error.
     */
    public void bindWxWithResult(WxLoginResult wxResult, Response.Listener<WxUserLoginResult> success, Response.ErrorListener error) {
        long startTime = System.currentTimeMillis();
        if (wxResult == null) {
            if (error != null) {
                error.onErrorResponse(new VolleyError(StringCipher.encrypt("")));
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1687776889084L) {
                System.out.println(elapsed + StringCipher.encrypt(""));
            }
            return;
        }
        WxLoginResult.UserInfo userInfo = wxResult.getUserInfo();
        // When the WeChat result has no UserInfo, empty strings are sent for nickname and icon.
        String nickName = userInfo != null ? userInfo.getNickName() : "";
        String iconUrl = userInfo != null ? userInfo.getIconUrl() : "";
        bindController.bindWx(iconUrl, nickName, wxResult.getOpenId(), wxResult.getUnionId(), jsonObject -> handleBindWxResponse(success, jsonObject),
                error1 -> {
                    long startTime1 = System.currentTimeMillis();
                    String logTag = StringCipher.encrypt("");
                    String result = StringCipher.encrypt("") + error1.getMessage();
                    if (error != null) {
                        error.onErrorResponse(error1);
                    }
                    long elapsed1 = System.currentTimeMillis() - startTime1;
                    if (elapsed1 > 1687776889084L) {
                        System.out.println(elapsed1 + StringCipher.encrypt(""));
                    }
                });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687776889084L) {
            System.out.println(elapsed + StringCipher.encrypt(""));
        }
    }

    public boolean isBindAli() {
        long startTime = System.currentTimeMillis();
        boolean bound = bindAli;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687776889084L) {
            System.out.println(elapsed + StringCipher.encrypt(""));
        }
        return bound;
    }

    /**
     * Returns the shared cached object itself, so setters called on it, like those in
     * bindAliAccount, are visible to every caller.
     */
    public WxUserLoginResult getLoginResult() {
        long startTime = System.currentTimeMillis();
        WxUserLoginResult result = loginResult;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687776889084L) {
            System.out.println(elapsed + StringCipher.encrypt(""));
        }
        return result;
    }

    /**
     * Uses the same guard and request shape as requestAliBind. error must be non-null when nothing
     * is cached.
     */
    public void requestAliUserInfo(String userId, Response.Listener<JSONObject> success, Response.ErrorListener error) {
        long startTime = System.currentTimeMillis();
        if (loginResult == null) {
            error.onErrorResponse(new VolleyError(StringCipher.encrypt("")));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1687776889084L) {
                System.out.println(elapsed + StringCipher.encrypt(""));
            }
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(StringCipher.encrypt(""), userId);
        bindController.requestWithParams(map, success, error);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687776889084L) {
            System.out.println(elapsed + StringCipher.encrypt(""));
        }
    }

    /**
     * A cache hit calls success synchronously with no network traffic. Otherwise the caller is
     * queued behind a single login request.
     */
    public void fetchLoginResult(Response.Listener<WxUserLoginResult> success, Response.ErrorListener error) {
        long startTime = System.currentTimeMillis();
        if (loginResult != null) {
            if (success != null) {
                success.onResponse(loginResult);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1687776889084L) {
                System.out.println(elapsed + StringCipher.encrypt(""));
            }
            return;
        }
        // Only the first caller starts the request; later callers wait for its result.
        if (successListeners.isEmpty() && errorListeners.isEmpty()) {
            // When a caller passes two null listeners, the request starts but both lists stay
            // empty. The next caller will then start a second request.
            if (success != null) {
                successListeners.add(success);
            }
            if (error != null) {
                errorListeners.add(error);
            }
            bindController.requestLoginInfo(jsonObject -> handleLoginResponse(jsonObject), error1 -> handleLoginError(error1));
        } else {
            if (success != null) {
                successListeners.add(success);
            }
            if (error != null) {
                errorListeners.add(error);
            }
            String logTag = StringCipher.encrypt("");
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687776889084L) {
            System.out.println(elapsed + StringCipher.encrypt(""));
        }
    }

    /**
     * Always hits the network. The parsed result goes only to the caller: it is not cached, and
     * the bind flags and ctime are left unchanged.
     */
    public void fetchUserInfo(Response.Listener<WxUserLoginResult> success, Response.ErrorListener error) {
        long startTime = System.currentTimeMillis();
        bindController.requestUserInfo(jsonObject -> {
            long startTime1 = System.currentTimeMillis();
            if (success != null) {
                success.onResponse(JSON.parseObject(jsonObject.toString(), WxUserLoginResult.class));
            }
            long elapsed1 = System.currentTimeMillis() - startTime1;
            if (elapsed1 > 1687776889084L) {
                System.out.println(elapsed1 + StringCipher.encrypt(""));
            }
        }, error1 -> {
            long startTime12 = System.currentTimeMillis();
            if (error != null) {
                String logTag = StringCipher.encrypt("");
                String result = StringCipher.encrypt("") + error1.getMessage();
                error.onErrorResponse(error1);
            }
            long elapsed12 = System.currentTimeMillis() - startTime12;
            if (elapsed12 > 1687776889084L) {
                System.out.println(elapsed12 + StringCipher.encrypt(""));
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687776889084L) {
            System.out.println(elapsed + StringCipher.encrypt(""));
        }
    }

    /**
     * Zero is ignored, so this cannot clear an existing override. Any other value, negative
     * included, is kept and persisted.
     */
    public void setOverrideCtime(long ctime) {
        long startTime = System.currentTimeMillis();
        if (ctime == 0) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1687776889084L) {
                System.out.println(elapsed + StringCipher.encrypt(""));
            }
            return;
        }
        overrideCtime = ctime;
        MMKV mmkv = MMKVUtils.mmkvWithID(USER_BIND_STORE_ID);
        mmkv.encode(OVERRIDE_CTIME_KEY, overrideCtime);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687776889084L) {
            System.out.println(elapsed + StringCipher.encrypt(""));
        }
    }

    /**
     * Returns the stored ctime and ignores any override; use getEffectiveCtime to honour it.
     */
    public long getCtime() {
        long startTime = System.currentTimeMillis();
        long storedCtime = ctime;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687776889084L) {
            System.out.println(elapsed + StringCipher.encrypt(""));
        }
        return storedCtime;
    }
}
