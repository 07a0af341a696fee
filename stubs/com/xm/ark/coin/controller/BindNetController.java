// Stand-in for the ad SDK's account-binding calls to its sign-in service (stubs.server.SignInServer here): login,
// user info, WeChat bind and the Alipay requests, each a POST with a JSON body naming this install's device id.
package com.xm.ark.coin.controller;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;

import stubs.server.SignInServer;

public class BindNetController extends BaseNetController {
    private static final String PREFS = "sign_in_device";
    private static final String KEY_DEVICE_ID = "device_id";

    public BindNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return "user-service";
    }

    public void requestLoginInfo(Response.Listener<JSONObject> success, Response.ErrorListener error) {
        post(SignInServer.LOGIN, new JSONObject(), success, error);
    }

    public void requestUserInfo(Response.Listener<JSONObject> success, Response.ErrorListener error) {
        post(SignInServer.USER_INFO, new JSONObject(), success, error);
    }

    public void bindWx(String headImg, String nickName, String openId, String unionId,
                       Response.Listener<JSONObject> success, Response.ErrorListener error) {
        JSONObject body = new JSONObject();
        try {
            body.put("headImg", headImg).put("nickName", nickName).put("openId", openId).put("unionId", unionId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        post(SignInServer.BIND_WX, body, success, error);
    }

    public void requestWithParams(Map<String, String> params, Response.Listener<JSONObject> success,
                                  Response.ErrorListener error) {
        post(SignInServer.ALI, new JSONObject(params), success, error);
    }

    private void post(String path, JSONObject body, Response.Listener<JSONObject> success,
                      Response.ErrorListener error) {
        try {
            body.put("deviceId", deviceId());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        requestBuilder().Url(getUrl(path)).Json(body).Success(success).Fail(error).Method(Request.Method.POST)
                .build().request();
    }

    /** This install's device id: made once, then kept. */
    private String deviceId() {
        SharedPreferences prefs = mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_DEVICE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_DEVICE_ID, id).apply();
        }
        return id;
    }
}
