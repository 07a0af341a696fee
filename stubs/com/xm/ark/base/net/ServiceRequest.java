// Stand-in for the ad SDK's request builder (BaseNetController.requestBuilder()): a request to the SDK's sign-in
// service with its URL, HTTP method (Volley's Request.Method) and JSON body. No network: request() hands it to the
// sign-in stand-in (stubs.server.SignInServer) and delivers the answer, or a VolleyError with the refusal, on the
// main thread afterwards, as Volley would.
package com.xm.ark.base.net;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

import stubs.server.SignInServer;

public class ServiceRequest {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url;
    private final JSONObject json;
    private final int method;
    private final Response.Listener<JSONObject> success;
    private final Response.ErrorListener fail;

    private ServiceRequest(Builder builder) {
        url = builder.url;
        json = builder.json;
        method = builder.method;
        success = builder.success;
        fail = builder.fail;
    }

    public void request() {
        MAIN.post(() -> {
            JSONObject answer;
            try {
                answer = SignInServer.handle(method, url, json);
            } catch (Exception e) {
                if (fail != null) {
                    fail.onErrorResponse(new VolleyError(e.getMessage(), e));
                }
                return;
            }
            if (success != null) {
                success.onResponse(answer);
            }
        });
    }

    public static class Builder {
        private String url;
        private JSONObject json;
        private int method = Request.Method.POST;
        private Response.Listener<JSONObject> success;
        private Response.ErrorListener fail;

        public Builder Url(String url) {
            this.url = url;
            return this;
        }

        public Builder Json(JSONObject json) {
            this.json = json;
            return this;
        }

        public Builder Success(Response.Listener<JSONObject> success) {
            this.success = success;
            return this;
        }

        public Builder Fail(Response.ErrorListener fail) {
            this.fail = fail;
            return this;
        }

        public Builder Method(int method) {
            this.method = method;
            return this;
        }

        public ServiceRequest build() {
            return new ServiceRequest(this);
        }
    }
}
