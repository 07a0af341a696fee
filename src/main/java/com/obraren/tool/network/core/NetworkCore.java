/*
 * One shared instance holds the application given to init and a request queue. The queue is
 * created from that context on first use.
 */
package com.obraren.tool.network.core;

import android.app.Application;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.blankj.utilcode.util.Utils;

/**
 * 网络核心：持有应用上下文和请求队列
 */
public class NetworkCore {

    private static final NetworkCore INSTANCE = new NetworkCore();

    private Application application;
    private RequestQueue requestQueue;

    public static NetworkCore getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }

    public Context getContext() {
        // Before init, or after init(null), the context comes from Utils.getApp().
        return application != null ? application : Utils.getApp();
    }

    public synchronized RequestQueue getRequestQueue() {
        // synchronized stops two threads from each creating a queue; the queue keeps the context
        // that is in effect at the first call.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getContext());
        }
        return requestQueue;
    }
}
