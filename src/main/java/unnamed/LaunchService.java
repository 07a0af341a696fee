/*
 * Routed service contract with a single launch(Context) entry point.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 启动服务接口（由 RouterProviders 按路由查找）
 */
public interface LaunchService extends IProvider {

    void launch(Context context);
}
