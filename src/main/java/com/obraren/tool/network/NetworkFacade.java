/*
 * Static entry point: init starts the network core with the application and hands back a config
 * builder, while createRequest and lookup delegate to a request provider.
 */
package com.obraren.tool.network;

import android.app.Application;

import com.obraren.tool.network.core.NetworkConfig;
import com.obraren.tool.network.core.NetworkCore;

import unnamed.DefaultRequestProvider;
import unnamed.NetRequest;
import unnamed.RequestProvider;

/**
 * 门面，请求入口
 */
public class NetworkFacade {

    private NetworkFacade() {
    }

    /**
     * Builds a new DefaultRequestProvider on every call, so no provider instance is kept here
     * between calls.
     */
    private static RequestProvider provider() {
        return new DefaultRequestProvider();
    }

    /**
     * 创建一个请求对象
     *
     * @param url 请求地址
     * @return 请求对象
     */
    public static NetRequest createRequest(String url) {
        return provider().create(url);
    }

    /**
     * 按key获取请求对象
     *
     * @param key 请求对应的key
     * @return 请求对象
     */
    public static NetRequest lookup(String key) {
        return provider().get(key);
    }

    /**
     * 初始化网络配置
     *
     * @return 用于继续配置的构建器
     */
    public static NetworkConfig.Builder init(Application application) {
        // The core is initialized before the builder is handed back to the caller.
        NetworkCore.getInstance().init(application);
        return new NetworkConfig.Builder();
    }

}
