/*
 * Builds JSON requests on BaseNetController. Each method gets its URL from getUrl and fills a
 * JSONObject body. It then passes the body and the caller's listeners through requestBuilder as a
 * GET, POST or PUT. An exception while building is printed and swallowed, so the caller's
 * listeners may then never be called.
 */
package com.xm.ark.coin.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.template.StringCipher;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

public class UserNetController extends BaseNetController {
    private final String logTag = this.getClass().getSimpleName();

    public UserNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        long startTime = System.currentTimeMillis();
        String str = StringCipher.encrypt("");
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687776889086L) {
            System.out.println(elapsed + StringCipher.encrypt(""));
        }
        return str;
    }

    /**
     * Sends an empty JSON object as the body of the GET.
     */
    public void sendGetRequest(Response.Listener<JSONObject> success, Response.ErrorListener error) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(StringCipher.encrypt(""));
        try {
            JSONObject jsonObject = new JSONObject();
            requestBuilder().Url(url).Json(jsonObject).Success(success).Fail(error).Method(Request.Method.GET).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687776889086L) {
            System.out.println(elapsed + StringCipher.encrypt(""));
        }
    }

    public void sendPostRequest(int value, int optionalValue, String text, Response.Listener<JSONObject> success, Response.ErrorListener error) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(StringCipher.encrypt(""));
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringCipher.encrypt(""), value);
            // The second field is left out when optionalValue is zero or negative. For example, 0
            // gives a body with two fields and 3 gives three.
            if (optionalValue > 0) {
                jsonObject.put(StringCipher.encrypt(""), optionalValue);
            }
            jsonObject.put(StringCipher.encrypt(""), text);
            requestBuilder().Url(url).Json(jsonObject).Success(success).Fail(error).Method(Request.Method.POST).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687776889086L) {
            System.out.println(elapsed + StringCipher.encrypt(""));
        }
    }

    /**
     * Unlike the POST, this always sends all three fields, whatever their values.
     */
    public void sendPutRequest(int value, int secondValue, String text, Response.Listener<JSONObject> success, Response.ErrorListener error) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(StringCipher.encrypt(""));
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringCipher.encrypt(""), value);
            jsonObject.put(StringCipher.encrypt(""), secondValue);
            jsonObject.put(StringCipher.encrypt(""), text);
            requestBuilder().Url(url).Json(jsonObject).Success(success).Fail(error).Method(Request.Method.PUT).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687776889086L) {
            System.out.println(elapsed + StringCipher.encrypt(""));
        }
    }

}
