/*
 * Startup hooks: attachContext does nothing, while initApplication sets up the utility library,
 * MMKV storage, the network facade, lifecycle tracking, the ad SDK with the product id, and
 * ARouter, in that order.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.obraren.tool.bucket.ProductUtils;
import com.obraren.tool.network.NetworkFacade;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.core.AdCore;
import com.xm.ark.adcore.core.AdCoreParams;

public class AppInitializer {
    /**
     * Empty, so nothing is prepared at context-attach time.
     */
    public static void attachContext(Context context) {
	}
    public static void initApplication(Application application) {
        Utils.init(application);
        MMKV.initialize(application);
        NetworkFacade.init(application);
        AppLifecycleTracker.init(application);
        // The product id is read from ProductUtils here, so it must be available when this runs.
        AdCore.init(application, new AdCoreParams().setProductId(ProductUtils.getInstance().getProductId()));
        ARouter.init(application);
	}
}
