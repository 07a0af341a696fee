// Stand-in for the ad SDK's process lifecycle observer: counts started activities and tells its listeners when the
// app goes to the foreground (true) or the background (false).
package com.xm.ark.adcore.core.managers;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.xm.ark.adcore.core.AdCore;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ProcessStateListener;

public final class ProcessLifecycleObserver implements Application.ActivityLifecycleCallbacks {
    private static ProcessLifecycleObserver instance;
    private final List<ProcessStateListener> listeners = new CopyOnWriteArrayList<>();
    private int started;

    private ProcessLifecycleObserver() {
        Application app = AdCore.getApplication();
        if (app != null) {
            app.registerActivityLifecycleCallbacks(this);
        }
    }

    public static synchronized ProcessLifecycleObserver getInstance() {
        if (instance == null) {
            instance = new ProcessLifecycleObserver();
        }
        return instance;
    }

    public void addListener(ProcessStateListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ProcessStateListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (started++ == 0) {
            for (ProcessStateListener l : listeners) {
                l.onFrequencyConfigChanged(true);
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (started > 0 && --started == 0) {
            for (ProcessStateListener l : listeners) {
                l.onFrequencyConfigChanged(false);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
