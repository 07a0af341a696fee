/*
 * Reward-video ad loader: all loading is inherited from BaseAdLoader, and this subclass only
 * reports its source type through getAdSourceType.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

public class RewardVideoWorker extends BaseAdLoader {

    public RewardVideoWorker(Context context,
                             AdSource ad,
                             PositionConfigBean.PositionConfigItem positionConfigItem,
                             IAdListener adListener,
                             AdWorkerParams adWorkerParams,
                             String positionId) {
        // Every constructor argument is passed to BaseAdLoader unchanged.
        super(context, ad, positionConfigItem, adListener, adWorkerParams, positionId);
    }

    /**
     * The base loader calls this to learn which ad source type it is handling.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }
}
