// Stand-in for the ad SDK's base loader of one ad source (part of the com.xm.ark stand-in): an AdLoader whose
// subclass names the kind of ad it fetches.
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

public abstract class BaseAdLoader extends AdLoader {
    protected BaseAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                           IAdListener listener, AdWorkerParams params, String positionId) {
        super(context, source, positionConfigItem, listener, params, positionId);
    }
}
