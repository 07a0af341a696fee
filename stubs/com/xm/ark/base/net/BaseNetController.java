// Stand-in for the ad SDK's base of its server calls: a controller names its function (the service path) and builds
// its requests, which go to the sign-in stand-in (stubs.server.SignInServer) instead of the SDK's servers.
package com.xm.ark.base.net;

import android.content.Context;

import stubs.server.SignInServer;

public abstract class BaseNetController {
    protected final Context mContext;

    protected BaseNetController(Context context) {
        mContext = context;
    }

    protected abstract String getFunName();

    protected String getUrl(String path) {
        return SignInServer.HOST + "/" + getFunName() + path;
    }

    protected ServiceRequest.Builder requestBuilder() {
        return new ServiceRequest.Builder();
    }
}
