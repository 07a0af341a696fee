package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 路由服务接口（由 RouterProviders 按路由查找）
 */
public interface MessageService extends IProvider {
}
