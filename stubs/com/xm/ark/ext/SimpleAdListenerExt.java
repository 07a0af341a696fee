// Stand-in for the ad SDK's SimpleAdListenerExt: the listener an AdWorkerExt takes.
package com.xm.ark.ext;

import com.xm.ark.adcore.ad.listener.SimpleAdListener;

public class SimpleAdListenerExt extends SimpleAdListener {
}
