// Stand-in for the ad SDK's AdWorkerExt: an AdWorker taking a SimpleAdListenerExt.
package com.xm.ark.ext;

import android.content.Context;

import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;

public class AdWorkerExt extends AdWorker {
    public AdWorkerExt(Context context, SceneAdRequest request, AdWorkerParams params, SimpleAdListenerExt listener) {
        super(context, request, params, listener);
    }
}
