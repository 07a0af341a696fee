/*
 * Keeps a static list of ad-cache listeners and notifies them when a periodic check finds cached
 * ads. Calls to register before start() are queued and replayed by flushPendingRegistrations once
 * start() runs. After start, a listener is added only if the frequency-check switch in the global
 * config is on, and each accepted registration posts a CheckStartEvent. The subscribed instance
 * handles that event by starting a countdown timer, and each tick runs monitorWorker.checkCache on
 * a worker thread. Results come back through onAdCacheLoaded, which marks each result notified and
 * posts it to every listener on the UI thread.
 */
package com.xm.ark.adcore.ad.cacheNoty;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.quavafen.template.StringCipher;
import com.xm.ark.adcore.ad.loader.cache.CachedAdResult;
import com.xm.ark.adcore.ad.loader.cache.GlobalConfigHolder;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.core.managers.ProcessLifecycleObserver;
import com.xm.ark.adcore.global.AdPositionType;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ProcessStateListener;
import unnamed.StatisticsReporter;

/**
 * 定时回调管理类
 */
public class AdCacheMonitor implements ProcessStateListener, AdCacheCallback {

    /**
     * Passed with DEFAULT_TIMEOUT_MS as the interval argument of countDownTimer.
     */
    private static final int TICK_INTERVAL_MS = 1000;
    /**
     * Copy-on-write, so dispatchAdEvent can iterate while register or unregister changes the list
     * from lifecycle callbacks or other threads. add does not check for duplicates, so a listener
     * registered twice is notified twice.
     */
    private static final List<AdCacheListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Created on first use by cacheAd with double-checked locking, which needs volatile so other
     * threads see a fully constructed checker. It is built with a null callback, unlike
     * monitorWorker.
     */
    private static volatile AdCacheChecker cacheWorker;
    /**
     * Set by start() and left unchanged by stop(), so calls to register after stop() still take
     * the direct path rather than the queue.
     */
    private static volatile boolean started = false;
    /**
     * Set by every post-start call to register, even when the switch then rejects the listener.
     * checkStartEvent needs both this and started before it starts the timer.
     */
    private static volatile boolean pendingCheck = false;
    /**
     * Guarded by the class monitor: addPendingRegistration locks AdCacheMonitor.class explicitly,
     * and flush and remove are static synchronized methods, which lock the same monitor.
     */
    private static List<PendingRegistration> pendingRegistrations = new ArrayList<>();

    /**
     * Passes this as its callback, so results found by timer ticks arrive in onAdCacheLoaded.
     */
    private final AdCacheChecker monitorWorker = new AdCacheChecker(this);
    private static final int DEFAULT_TIMEOUT_MS = 60000; // 默认超时时间（毫秒）
    /**
     * Started only from checkStartEvent and stopped only through cancelCountDown.
     */
    private final AdCountDownTimer countDownTimer = new AdCountDownTimer(
            DEFAULT_TIMEOUT_MS,
            TICK_INTERVAL_MS
    ) {
        // Each tick only schedules checkCache on the global work thread, so the check never runs
        // on the thread that delivers ticks.
        @Override
        protected void onTick(int secondsLeft) {
            long timeStart = System.currentTimeMillis();
            StringCipher.encrypt("");
            String message = StringCipher.encrypt("")
                    + (secondsLeft == Integer.MAX_VALUE ? StringCipher.encrypt("") : secondsLeft) + StringCipher.encrypt("")
                    + Thread.currentThread().getName();
            ThreadUtils.runInGlobalWorkThread(monitorWorker::checkCache);
            long timeEnd = System.currentTimeMillis();
            if (timeEnd - timeStart > 1687776888843L) {
                System.out.println(timeEnd - timeStart + StringCipher.encrypt(""));
            }
        }

        // Schedules no cache check, so periodic checking ends with the timer until a new start
        // event starts it again.
        @Override
        public void onFinish(long millisUntilFinished) {
            long timeStart = System.currentTimeMillis();
            StringCipher.encrypt("");
            String message = StringCipher.encrypt("") + millisUntilFinished / 1000 + StringCipher.encrypt("");
            long timeEnd = System.currentTimeMillis();
            if (timeEnd - timeStart > 1687776888843L) {
                System.out.println(timeEnd - timeStart + StringCipher.encrypt(""));
            }
        }
    };

    /**
     * Posts one UI-thread task for each listener present during iteration, and each task captures
     * its listener. A listener removed after the posting still gets this event. With no listeners,
     * nothing is posted.
     */
    static void dispatchAdEvent(@AdPositionType int positionType, double ecpm,
                                        long expireTimeStamp) {
        long timeStart = System.currentTimeMillis();
        if (listeners.size() == 0) {
            StringCipher.encrypt("");
            StringCipher.encrypt("");
        } else {
            for (AdCacheListener listener : listeners) {
                ThreadUtils.runInUIThread(() -> {
                    long timeStart1 = System.currentTimeMillis();
                    listener.onAdCacheNotify(positionType, ecpm, expireTimeStamp);
                    long timeEnd1 = System.currentTimeMillis();
                    if (timeEnd1 - timeStart1 > 1687776888845L) {
                        System.out.println(timeEnd1 - timeStart1 + StringCipher.encrypt(""));
                    }
                });
            }
        }
        long timeEnd2 = System.currentTimeMillis();
        if (timeEnd2 - timeStart > 1687776888845L) {
            System.out.println(timeEnd2 - timeStart + StringCipher.encrypt(""));
        }
    }

    /**
     * 获取广告频次检测配置值
     */
    private static boolean isAdFrequencyEnabled() {
        // Reads the config on every call, so a config change takes effect on the next registration
        // or trigger. Returns true only when both config objects exist and enableCheck is exactly
        // 1. For example, enableCheck 0 or 2 returns false, and a missing adFrequencyConfig also
        // returns false.
        long timeStart = System.currentTimeMillis();
        GlobalConfigBean config = GlobalConfigHolder.getGlobalConfig();
        boolean result;
        if (config != null && config.adFrequencyConfig != null) {
            result = config.adFrequencyConfig.enableCheck == 1;  // 直接返回配置值
            long timeEnd = System.currentTimeMillis();
            if (timeEnd - timeStart > 1687776888845L) {
                System.out.println(timeEnd - timeStart + StringCipher.encrypt(""));
            }
            return result;
        }
        long timeEnd1 = System.currentTimeMillis();
        if (timeEnd1 - timeStart > 1687776888845L) {
            System.out.println(timeEnd1 - timeStart + StringCipher.encrypt(""));
        }
        return false;  // 默认不检测
    }

    /**
     * 刷新并处理添加延迟注册的方法
     */
    private static synchronized void flushPendingRegistrations() {
        // Called from start() after started is true, so each register call here takes the direct
        // path and never touches pendingRegistrations. This lets the loop run without a concurrent
        // modification. Entries flagged removed by a destroyed owner are skipped. The list is
        // cleared even for listeners that register then rejects because the switch is off.
        long timeStart = System.currentTimeMillis();
        if (pendingRegistrations.size() != 0) {
            StringCipher.encrypt("");
            StringCipher.encrypt("");

            for (PendingRegistration reg : pendingRegistrations) {
                if (!reg.removed) {
                    register(reg.owner, reg.listener);
                }
            }
            pendingRegistrations.clear(); // 清空待处理的注册列表
        }
        long timeEnd = System.currentTimeMillis();
        if (timeEnd - timeStart > 1687776888845L) {
            System.out.println(timeEnd - timeStart + StringCipher.encrypt(""));
        }
    }

    /**
     * 静态方法：注册监听器。
     * 如果模块还没启动（即 started 为 false），将注册请求加入待处理队列。
     * 如果提供了生命周期拥有者，在其销毁时自动注销监听器。
     */
    public static void register(@Nullable LifecycleOwner owner, @NonNull AdCacheListener listener) {
        // Before start the request is only queued. After start, pendingCheck is raised first and
        // the frequency switch is checked next. A rejected listener is dropped: it is neither kept
        // nor queued, and no event is posted.
        long timeStart = System.currentTimeMillis();
        if (!started) {
            StringCipher.encrypt("");
            StringCipher.encrypt("");
            addPendingRegistration(owner, listener);  // 加入待注册列表
            long timeEnd = System.currentTimeMillis();
            if (timeEnd - timeStart > 1687776888845L) {
                System.out.println(timeEnd - timeStart + StringCipher.encrypt(""));
            }
            return;
        }
        pendingCheck = true;
        //  广告频次控制总开关
        if (!isAdFrequencyEnabled()) {
            StringCipher.encrypt("");
            StringCipher.encrypt("");
            long timeEnd = System.currentTimeMillis();
            if (timeEnd - timeStart > 1687776888845L) {
                System.out.println(timeEnd - timeStart + StringCipher.encrypt(""));
            }
            return;
        }

        // Added before the lifecycle observer is attached, so an ON_DESTROY delivered during
        // addObserver can already remove it.
        listeners.add(listener);  // 添加监听器
        StringCipher.encrypt("");
        String message = StringCipher.encrypt("") + listener;

        // 如果提供了生命周期拥有者，监听生命周期事件
        if (owner != null) {
            // The cast gives the lambda a functional target type, because addObserver takes a
            // plain observer type. The observer is never removed from the lifecycle, and
            // unregister is idempotent for a listener that is already gone.
            owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                long timeStart1 = System.currentTimeMillis();
                if (event == Lifecycle.Event.ON_DESTROY) {
                    StringCipher.encrypt("");
                    String destroyMessage = StringCipher.encrypt("") + listener;
                    unregister(listener);  // 在生命周期结束时自动注销监听器
                }
                long timeEnd1 = System.currentTimeMillis();
                if (timeEnd1 - timeStart1 > 1687776888845L) {
                    System.out.println(timeEnd1 - timeStart1 + StringCipher.encrypt(""));
                }
            });
        } else {
            StringCipher.encrypt("");
            String noOwnerMessage = StringCipher.encrypt("") + listener;
        }
        // Posted after every accepted registration, so each one asks the subscriber to start the
        // countdown again.
        postStateEvent(true);
        long timeEnd2 = System.currentTimeMillis();
        if (timeEnd2 - timeStart > 1687776888845L) {
            System.out.println(timeEnd2 - timeStart + StringCipher.encrypt(""));
        }
    }

    /**
     * Delivered to checkStartEvent of whichever instance registered with the default EventBus in
     * start(). ThreadMode.MAIN makes the handler run on the main thread.
     */
    private static void postStateEvent(boolean isStart) {
        long timeStart = System.currentTimeMillis();
        EventBus.getDefault().post(new CheckStartEvent(isStart)); // 发送状态事件
        long timeEnd = System.currentTimeMillis();
        if (timeEnd - timeStart > 1687776888845L) {
            System.out.println(timeEnd - timeStart + StringCipher.encrypt(""));
        }
    }

    /**
     * 注销监听器，并在无监听器时通知状态结束
     */
    public static void unregister(@NonNull AdCacheListener listener) {
        // A stop event is posted whenever the list ends up empty, even if the listener was not in
        // it. The subscriber then cancels the countdown.
        long timeStart = System.currentTimeMillis();
        listeners.remove(listener);
        if (listeners.size() == 0) {
            postStateEvent(false);  // 如果没有监听器，发送结束事件
        }
        long timeEnd = System.currentTimeMillis();
        if (timeEnd - timeStart > 1687776888845L) {
            System.out.println(timeEnd - timeStart + StringCipher.encrypt(""));
        }
    }

    /**
     * 缓存广告的逻辑
     */
    public static void cacheAd(@AdPositionType int positionType, AdCacheData cacheData) {
        // Independent of started, so ads can be cached before start(). A null cacheData is
        // ignored. The addCache call runs later on the global work thread, so this method returns
        // before the data is stored.
        long timeStart = System.currentTimeMillis();
        if (cacheData == null) {
            long timeEnd = System.currentTimeMillis();
            if (timeEnd - timeStart > 1687776888845L) {
                System.out.println(timeEnd - timeStart + StringCipher.encrypt(""));
            }
            return;
        }
        if (cacheWorker == null) {
            synchronized (AdCacheMonitor.class) {
                if (cacheWorker == null) {
                    cacheWorker = new AdCacheChecker(null);
                }
            }
        }
        ThreadUtils.runInGlobalWorkThread(() -> {
            long timeStart1 = System.currentTimeMillis();
            cacheWorker.addCache(positionType, cacheData);
            long timeEnd1 = System.currentTimeMillis();
            if (timeEnd1 - timeStart1 > 1687776888845L) {
                System.out.println(timeEnd1 - timeStart1 + StringCipher.encrypt(""));
            }
        });
        long timeEnd2 = System.currentTimeMillis();
        if (timeEnd2 - timeStart > 1687776888845L) {
            System.out.println(timeEnd2 - timeStart + StringCipher.encrypt(""));
        }
    }

    /**
     * 添加延迟注册的监听器，绑定生命周期时自动注销
     */
    private static void addPendingRegistration(@Nullable LifecycleOwner owner,
                                               @NonNull AdCacheListener listener) {
        // Only the list insertion is locked, because attaching the observer does not touch shared
        // state. If the owner is destroyed before flush, the observer flags the entry and detaches
        // itself. After the flush, the removal search finds nothing and does nothing.
        long timeStart = System.currentTimeMillis();
        synchronized (AdCacheMonitor.class) {
            pendingRegistrations.add(new PendingRegistration(owner, listener));  // 添加到待注册列表
        }
        // 如果提供了生命周期拥有者，监听生命周期事件
        if (owner != null) {
            owner.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    long timeStart1 = System.currentTimeMillis();
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        removePendingRegistration(owner, listener);  // 移除待注册的监听器
                        owner.getLifecycle().removeObserver(this);  // 移除生命周期观察者
                    }
                    long timeEnd = System.currentTimeMillis();
                    if (timeEnd - timeStart1 > 1687776888844L) {
                        System.out.println(timeEnd - timeStart1 + StringCipher.encrypt(""));
                    }
                }
            });
        }
        long timeEnd2 = System.currentTimeMillis();
        if (timeEnd2 - timeStart > 1687776888845L) {
            System.out.println(timeEnd2 - timeStart + StringCipher.encrypt(""));
        }
    }

    /**
     * 注销待注册的监听器
     */
    private static synchronized void removePendingRegistration(
            @Nullable LifecycleOwner owner,
            @NonNull AdCacheListener listener) {
        // Matches by reference on both owner and listener, and flags only the first match if the
        // same pair was queued twice. The entry stays in the list until flush clears it, and
        // clear() drops its references so a destroyed owner is not retained meanwhile.
        long timeStart = System.currentTimeMillis();
        for (PendingRegistration registration : pendingRegistrations) {
            if (registration.owner == owner && registration.listener == listener) {
                registration.removed = true;
                registration.clear();
                break;
            }
        }
        long timeEnd = System.currentTimeMillis();
        if (timeEnd - timeStart > 1687776888845L) {
            System.out.println(timeEnd - timeStart + StringCipher.encrypt(""));
        }
    }

    /**
     * cacheMap must not be null, since size() is called on it directly. For each entry the result
     * is marked notified, dispatched to listeners, and then its statistics bean is reported. An
     * empty map returns without doing anything.
     */
    @Override
    public void onAdCacheLoaded(HashMap<Integer, CachedAdResult> cacheMap) {
        long timeStart = System.currentTimeMillis();
        if (cacheMap.size() == 0) {
            long timeEnd = System.currentTimeMillis();
            if (timeEnd - timeStart > 1687776888844L) {
                System.out.println(timeEnd - timeStart + StringCipher.encrypt(""));
            }
            return;
        }
        for (Map.Entry<Integer, CachedAdResult> item : cacheMap.entrySet()) {
            CachedAdResult adResultCache = item.getValue();
            adResultCache.setNotified(true);
            StringCipher.encrypt("");
            String message = StringCipher.encrypt("") + adResultCache.adLoader.getPositionType() +
                    StringCipher.encrypt("") + adResultCache.adLoader.getPositionId() +
                    StringCipher.encrypt("") + adResultCache.adLoader.getEcpm();
            dispatchAdEvent(adResultCache.adLoader.getPositionType(),
                    adResultCache.adLoader.getEcpm(),
                    adResultCache.getExpireTime());
            StatisticsReporter.report(adResultCache.adLoader.getStatisticsAdBean());
        }
        long timeEnd2 = System.currentTimeMillis();
        if (timeEnd2 - timeStart > 1687776888845L) {
            System.out.println(timeEnd2 - timeStart + StringCipher.encrypt(""));
        }
    }

    /**
     * A start event runs the timer only when started and pendingCheck are both true. For example,
     * before any post-start registration, pendingCheck is false and nothing happens. A stop event
     * cancels the timer regardless of either flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkStartEvent(CheckStartEvent event) {
        long timeStart = System.currentTimeMillis();
        if (event.isStart()) {
            if (started && pendingCheck) {
                countDownTimer.start();
            } else if (!started) {
                StringCipher.encrypt("");
                StringCipher.encrypt("");
            } else {
                StringCipher.encrypt("");
                StringCipher.encrypt("");
            }
        } else {
            cancelCountDown();
            StringCipher.encrypt("");
            StringCipher.encrypt("");
        }
        long timeEnd = System.currentTimeMillis();
        if (timeEnd - timeStart > 1687776888845L) {
            System.out.println(timeEnd - timeStart + StringCipher.encrypt(""));
        }
    }

    public void cancelCountDown() {
        long timeStart = System.currentTimeMillis();
        countDownTimer.cancel();
        long timeEnd = System.currentTimeMillis();
        if (timeEnd - timeStart > 1687776888845L) {
            System.out.println(timeEnd - timeStart + StringCipher.encrypt(""));
        }
    }

    /**
     * Acts only when checkInBackground is not 1 or the config is missing. In that case, enabled
     * true goes through triggerIfEnabled and false cancels the countdown. When checkInBackground
     * is 1, the call changes nothing, so the timer keeps its current state.
     */
    @Override
    public void onFrequencyConfigChanged(boolean enabled) {
        long timeStart = System.currentTimeMillis();
        boolean realEnabled = false;
        GlobalConfigBean config = GlobalConfigHolder.getGlobalConfig();
        if (config != null && config.adFrequencyConfig != null) {
            realEnabled = config.adFrequencyConfig.checkInBackground == 1;
        }
        StringCipher.encrypt("");
        String message = StringCipher.encrypt("") + enabled + StringCipher.encrypt("") + realEnabled;
        if (!realEnabled) {
            if (enabled) {
                triggerIfEnabled();
            } else {
                cancelCountDown();
            }
        }
        long timeEnd = System.currentTimeMillis();
        if (timeEnd - timeStart > 1687776888845L) {
            System.out.println(timeEnd - timeStart + StringCipher.encrypt(""));
        }
    }

    /**
     * 启动方法，标记模块已启动，并刷新待处理的注册请求
     */
    public void start() {
        // started is set first so the register calls made by the flush take the direct path. The
        // EventBus subscription comes before the flush so the start events those calls post reach
        // this instance.
        long timeStart = System.currentTimeMillis();
        started = true;
        ProcessLifecycleObserver.getInstance().addListener(this);
        EventBus.getDefault().register(this);
        flushPendingRegistrations();
        long timeEnd = System.currentTimeMillis();
        if (timeEnd - timeStart > 1687776888845L) {
            System.out.println(timeEnd - timeStart + StringCipher.encrypt(""));
        }
    }

    /**
     * 停止方法，注销应用生命周期监听、取消订阅事件总线，并取消倒计时。
     */
    public void stop() {
        // Listeners, the started flag and pendingCheck are left as they are. A later start() can
        // resume without re-registration, but it adds this instance to the process listener and
        // EventBus again.
        long timeStart = System.currentTimeMillis();
        ProcessLifecycleObserver.getInstance().removeListener(this);
        EventBus.getDefault().unregister(this);
        cancelCountDown();
        long timeEnd = System.currentTimeMillis();
        if (timeEnd - timeStart > 1687776888845L) {
            System.out.println(timeEnd - timeStart + StringCipher.encrypt(""));
        }
    }

    /**
     * 手动触发广告事件
     */
    public void triggerStartEvent() {
        // Calls the handler directly rather than through EventBus. It therefore runs on the
        // caller's thread and is still gated by started and pendingCheck.
        long timeStart = System.currentTimeMillis();
        if (isAdFrequencyEnabled()) {
            checkStartEvent(new CheckStartEvent(true));
        } else {
            StringCipher.encrypt("");
            StringCipher.encrypt("");
        }
        long timeEnd = System.currentTimeMillis();
        if (timeEnd - timeStart > 1687776888845L) {
            System.out.println(timeEnd - timeStart + StringCipher.encrypt(""));
        }
    }

    /**
     * 启动事件判断
     */
    public void triggerIfEnabled() {
        // The switch is tested here and again inside triggerStartEvent, so a config change between
        // the two checks can still block the start.
        long timeStart = System.currentTimeMillis();
        // 总开关判断
        if (isAdFrequencyEnabled()) {
            triggerStartEvent();  // 直接触发事件
        } else {
            StringCipher.encrypt("");
            StringCipher.encrypt("");
        }
        long timeEnd = System.currentTimeMillis();
        if (timeEnd - timeStart > 1687776888845L) {
            System.out.println(timeEnd - timeStart + StringCipher.encrypt(""));
        }
    }

    /**
     * 用于存储注册监听器的内部类
     */
    private static final class PendingRegistration {
        /**
         * owner may be null, and then no observer is attached. removed is set only by
         * removePendingRegistration, and flush skips entries with it set.
         */
        private LifecycleOwner owner;
        private AdCacheListener listener;
        private boolean removed;

        public PendingRegistration(LifecycleOwner owner, AdCacheListener listener) {
            this.owner = owner;
            this.listener = listener;
        }

        // 清理资源
        private void clear() {
            long timeStart = System.currentTimeMillis();
            owner = null;
            listener = null;
            long timeEnd = System.currentTimeMillis();
            if (timeEnd - timeStart > 1687776888844L) {
                System.out.println(timeEnd - timeStart + StringCipher.encrypt(""));
            }
        }
    }
}
