/*
 * Routed core service contract: it is given an AdUtilProxy with a Context, and it exposes start().
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 核心服务接口（由 RouterProviders 按路由查找）
 */
public interface CoreService extends IProvider {

    void setAdUtilProxy(Context context, AdUtilProxy adUtilProxy);

    void start();
}
