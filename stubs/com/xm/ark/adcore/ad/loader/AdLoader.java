// Stand-in for the ad SDK's AdLoader: fetches one ad of one source for one position and answers through its
// listener like an ad service (no ad network): an empty position id has no ad (failed), any other loads; show()
// shows it, and a reward video also finishes its video and reward before it closes.
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

public abstract class AdLoader {
    protected final Context context;
    protected final AdSource source;
    protected final PositionConfigBean.PositionConfigItem positionConfigItem;
    protected final IAdListener listener;
    protected final AdWorkerParams params;
    protected final String positionId;
    private final StatisticsAdBean statisticsAdBean = new StatisticsAdBean();
    private boolean loaded;

    protected AdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                       IAdListener listener, AdWorkerParams params, String positionId) {
        this.context = context;
        this.source = source;
        this.positionConfigItem = positionConfigItem;
        this.listener = listener;
        this.params = params;
        this.positionId = positionId;
    }

    protected abstract AdSourceType getAdSourceType();

    public String getPositionId() {
        return positionId;
    }

    public int getPositionType() {
        return positionConfigItem == null ? 0 : positionConfigItem.getAdType();
    }

    public double getEcpm() {
        return positionConfigItem == null ? 0 : positionConfigItem.getEcpm();
    }

    public StatisticsAdBean getStatisticsAdBean() {
        return statisticsAdBean;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = !TextUtils.isEmpty(positionId);
            if (listener == null) {
                return;
            }
            if (loaded) {
                listener.onAdLoaded();
            } else {
                listener.onAdFailed("no ad for position \"" + (positionId == null ? "" : positionId) + "\"");
            }
        });
    }

    public void show(Activity activity) {
        if (listener == null) {
            return;
        }
        if (!loaded || activity == null) {
            listener.onAdShowFailed();
            return;
        }
        listener.onAdShowed();
        if (getAdSourceType() == AdSourceType.REWARD_VIDEO) {
            listener.onVideoFinish();
            listener.onRewardFinish();
        }
        listener.onAdClosed();
    }
}
