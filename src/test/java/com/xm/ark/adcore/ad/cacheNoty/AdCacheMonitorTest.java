/*
 * Robolectric tests that an AdCacheListener registered with AdCacheMonitor hears of a cached ad
 * exactly once, and only while the global frequency check is switched on. Each test installs a
 * GlobalConfigBean, starts the monitor, registers the listener and caches an ad built around a
 * RewardVideoWorker. It then drives time with tickOnce, which advances the main looper, waits for
 * the global work thread and idles the main looper again. Listener registration and the global
 * config are static and outlive a test instance, so tearDown undoes both and stops the monitor.
 */
package com.xm.ark.adcore.ad.cacheNoty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.cache.CachedAdResult;
import com.xm.ark.adcore.ad.loader.cache.GlobalConfigHolder;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.base.utils.thread.ThreadUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.RewardVideoWorker;

@RunWith(RobolectricTestRunner.class)
public class AdCacheMonitorTest {

    private final List<String> heard = new ArrayList<>();
    private final AdCacheListener listener = (type, ecpm, expire) -> heard.add(type + "@" + ecpm);
    private final AdCacheMonitor monitor = new AdCacheMonitor();

    @After
    public void tearDown() {
        // The listener is removed first so that no callback still pending from this test can add
        // to another test's list.
        AdCacheMonitor.unregister(listener);
        monitor.stop();
        GlobalConfigHolder.setGlobalConfig(null);
    }

    private static void setFrequencyCheck(int enableCheck) {
        GlobalConfigBean config = new GlobalConfigBean();
        config.adFrequencyConfig = new GlobalConfigBean.AdFrequencyConfig();
        config.adFrequencyConfig.enableCheck = enableCheck;
        GlobalConfigHolder.setGlobalConfig(config);
    }

    /**
     * Posts a countdown to the global work thread and returns once it has run, failing the test if
     * that takes more than 5 s. The tests rely on work queued before it having run by then.
     */
    private static void drainWorker() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        ThreadUtils.runInGlobalWorkThread(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    private static AdCacheData cachedAd(double ecpm) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        // Type 6 matches the type passed to cacheAd in both tests and the 6 expected at the front
        // of each heard entry.
        item.setAdType(6);
        item.setEcpm(ecpm);
        RewardVideoWorker loader = new RewardVideoWorker(RuntimeEnvironment.getApplication(), new AdSource("stand-in"),
                item, null, null, "reward-1");
        // The expiry is 600 000 ms (ten minutes) past the current wall-clock time, so the cached
        // ad cannot expire during the test's few simulated seconds.
        return new AdCacheData(new CachedAdResult(loader, System.currentTimeMillis() + 600_000));
    }

    private void tickOnce() throws InterruptedException {
        // Advances the main looper clock by 1000 ms. The following steps then wait for the worker
        // and run whatever it posted back to the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        drainWorker();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aRegisteredListenerHearsOfACachedAdOnce() throws InterruptedException {
        setFrequencyCheck(1);
        monitor.start();
        AdCacheMonitor.register(null, listener);
        AdCacheMonitor.cacheAd(6, cachedAd(12.5));
        drainWorker();
        tickOnce();
        assertEquals(List.of("6@12.5"), heard);
        // A second tick must not report the same ad again, so the list stays at one entry.
        tickOnce();
        assertEquals(1, heard.size());
    }

    @Test
    public void withTheFrequencyCheckOffNothingIsTold() throws InterruptedException {
        // With enableCheck set to 0, the same steps as the first test end with nothing heard.
        setFrequencyCheck(0);
        monitor.start();
        AdCacheMonitor.register(null, listener);
        AdCacheMonitor.cacheAd(6, cachedAd(3));
        drainWorker();
        tickOnce();
        assertTrue(heard.isEmpty());
    }
}
