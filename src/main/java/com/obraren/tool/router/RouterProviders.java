/*
 * Gives one shared entry point for looking up ARouter providers by route path. Each typed getter
 * passes a path from StringCipher.encrypt to findProvider, which asks ARouter once per path and
 * remembers the answer in providerCache. The core and launch getters return a do-nothing object
 * when lookup yields null, so callers of those two can call methods without checks. The getters
 * for notices, messages, location, events, config, accounts and orders can return null.
 */
package com.obraren.tool.router;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.template.StringCipher;

import java.util.HashMap;

import unnamed.AdUtilProxy;
import unnamed.AccountService;
import unnamed.CoreService;
import unnamed.ConfigService;
import unnamed.EventService;
import unnamed.LocationService;
import unnamed.MessageService;
import unnamed.NoticeService;
import unnamed.OrderService;
import unnamed.LaunchService;
import unnamed.MmService;
import unnamed.SettingsMmService;

public class RouterProviders {

    /**
     * Volatile so that a thread reading a non-null instance also sees it fully constructed under
     * double-checked locking.
     */
    private static volatile RouterProviders instance = null;

    /**
     * A null navigation result is stored too, so later calls return null from the cache without
     * asking ARouter again.
     */
    private HashMap<String, IProvider> providerCache = new HashMap<>();

    /**
     * Built once with the instance, so getMmService returns the same object every time.
     */
    private final MmService mmService = new SettingsMmService();

    public static RouterProviders getInstance() {
        if (instance == null) {
            synchronized (RouterProviders.class) {
                // Second check inside the lock stops two threads that both passed the first check
                // from each building an instance.
                if (instance == null) {
                    instance = new RouterProviders();
                }
            }
        }
        return instance;
    }

    @Nullable
    public NoticeService getNoticeService() {
        return findProvider(StringCipher.encrypt(""));
    }

    @Nullable
    public MessageService getMessageService() {
        return findProvider(StringCipher.encrypt(""));
    }

    @Nullable
    public LocationService getLocationService() {
        return findProvider(StringCipher.encrypt(""));
    }

    @Nullable
    public EventService getEventService() {
        return findProvider(StringCipher.encrypt(""));
    }

    @Nullable
    public ConfigService getConfigService() {
        return findProvider(StringCipher.encrypt(""));
    }

    @Nullable
    public AccountService getAccountService() {
        return findProvider(StringCipher.encrypt(""));
    }

    @Nullable
    public CoreService getCoreService() {
        CoreService provider = findProvider(StringCipher.encrypt(""));
        // The fallback is a new object on each call and is never put in providerCache.
        if (provider != null) {
            return provider;
        } else {
            // No-op fallback when the route cannot be resolved
            return new CoreService() {
                @Override
                public void setAdUtilProxy(Context context, AdUtilProxy adUtilProxy) {}

                @Override
                public void init(Context context) {}

                @Override
                public void start() {}
            };
        }
    }

    @Nullable
    public OrderService getOrderService() {
        return findProvider(StringCipher.encrypt(""));
    }

    @Nullable
    public LaunchService getLaunchService() {
        LaunchService provider = findProvider(StringCipher.encrypt(""));
        if (provider != null) {
            return provider;
        } else {
            // No-op fallback when the route cannot be resolved
            return new LaunchService() {
                @Override
                public void init(Context context) {}

                @Override
                public void launch(Context context) {}
            };
        }
    }

    /**
     * The common request parameters, from the app's settings and the local account.
     */
    public MmService getMmService() {
        return mmService;
    }

    /**
     * Resolves a provider by its route path, caching the result per path.
     */
    public <T extends IProvider> T findProvider(String path) {
        // Null or empty paths return null before ARouter or the cache are touched.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // containsKey rather than a null check on get, so a cached null counts as a hit.
        if (providerCache.containsKey(path)) {
            return (T) providerCache.get(path);
        } else {
            IProvider provider = null;
            try {
                provider = (IProvider) ARouter.getInstance().build(path).navigation();
                // Only reached when navigation and the cast succeed, so a path that threw is not
                // cached and is retried next call.
                providerCache.put(path, provider);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Unchecked cast, so a provider of the wrong type fails with ClassCastException where
            // the caller assigns it.
            return (T) provider;
        }
    }
}
