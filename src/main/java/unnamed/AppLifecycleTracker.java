/*
 * Follows every activity's lifecycle to detect when the app moves between foreground and
 * background, and passes those moves on to registered listeners and to the event bus. init
 * registers one ActivityLifecycleCallbacks. Starts and stops raise and lower a count kept in
 * preferences, and a stored flag records that the count reached zero, so the next start counts as
 * a return to foreground. All dispatch methods share one static listener list.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.quavafen.template.StringCipher;
import com.obraren.tool.core.bus.AppEventBus;
import com.obraren.tool.utils.ForegroundUtils;
import com.obraren.tool.utils.PrefsUtils;
import com.obraren.tool.utils.ProcessUtils;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppLifecycleTracker {
    private static final String activityCountKey = StringCipher.encrypt("");
    private static final String flagKey = StringCipher.encrypt("");
    /**
     * The copy-on-write list lets a listener register or unregister during a dispatch without
     * disturbing the loop, which iterates the older snapshot.
     */
    private static CopyOnWriteArrayList<ActivityStateListener> callbacks = new CopyOnWriteArrayList<>();

    public interface ActivityStateListener {
        void onActivityDestroyed(Activity activity);

        void onForeground(Activity activity);

        void onBackground(Activity activity);

        void onActivityCreated(Activity activity);
    }

    public static void init(Application application) {
        // Only the main process, whose name equals the package name, resets the stored count and
        // flag; other processes skip the reset but still register the callbacks below.
        if (application.getPackageName().equals(ProcessUtils.getProcessName())) {
            PrefsUtils.putInt(activityCountKey, 0);
            PrefsUtils.putBoolean(flagKey, false);
        }

        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                AppLifecycleTracker.dispatchCreated(activity);
                // Each callback posts a fixed code to the event bus: 1 created, 2 started, 3
                // resumed, 4 paused, 5 stopped, 6 destroyed, plus 11 on return to foreground and
                // 12 on going to background.
                AppEventBus.postEvent(StringCipher.encrypt(""), 1);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                AppStartState.setActivityStarted(true);
                StringCipher.encrypt("");
                String message = StringCipher.encrypt("") + activity.getClass().getCanonicalName();
                AppEventBus.postEvent(StringCipher.encrypt(""), 2);
                // Reads the stored count, adds one and writes it back; if it then reads 1, the
                // count just left zero and the app is marked foreground. After a reset, the first
                // start goes 0 to 1, and a second activity going to 2 changes nothing.
                PrefsUtils.putInt(StringCipher.encrypt(""), PrefsUtils.getInt(StringCipher.encrypt(""), 0) + 1);
                if (PrefsUtils.getInt(StringCipher.encrypt(""), 0) == 1) {
                    ForegroundUtils.setAppForeground(true);
                }

                // The flag is cleared before dispatching, so the onForeground dispatch and code 11
                // happen once per return from background.
                if (PrefsUtils.getBoolean(StringCipher.encrypt(""), false)) {
                    StringCipher.encrypt("");
                    StringCipher.encrypt("");

                    PrefsUtils.putBoolean(StringCipher.encrypt(""), false);
                    // from background to foreground
                    notifyForeground(activity);

                    AppEventBus.postEvent(StringCipher.encrypt(""), 11);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                StringCipher.encrypt("");
                String message = StringCipher.encrypt("") + activity.getClass().getCanonicalName();
                AppEventBus.postEvent(StringCipher.encrypt(""), 3);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                StringCipher.encrypt("");
                String message = StringCipher.encrypt("") + activity.getClass().getCanonicalName();
                AppEventBus.postEvent(StringCipher.encrypt(""), 4);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                StringCipher.encrypt("");
                String message = StringCipher.encrypt("") + activity.getClass().getCanonicalName();
                AppEventBus.postEvent(StringCipher.encrypt(""), 5);

                // Decrements the stored count and records whether it hit zero. With two started
                // activities, the first stop leaves 1 and false; the second leaves 0 and true,
                // dispatches onBackground and clears the foreground mark.
                int count = PrefsUtils.getInt(StringCipher.encrypt(""), 0) - 1;
                PrefsUtils.putInt(StringCipher.encrypt(""), count);
                PrefsUtils.putBoolean(StringCipher.encrypt(""), count == 0);

                if (count == 0) {
                    StringCipher.encrypt("");
                    StringCipher.encrypt("");

                    dispatchBackground(activity);
                    ForegroundUtils.setAppForeground(false);

                    AppEventBus.postEvent(StringCipher.encrypt(""), 12);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                dispatchDestroyed(activity);
                AppEventBus.postEvent(StringCipher.encrypt(""), 6);
            }
        });
    }

    private static void dispatchDestroyed(Activity activity) {
        for (ActivityStateListener listener : callbacks) {
            // Null entries are skipped because register can add a null listener once.
            if (listener != null) {
                listener.onActivityDestroyed(activity);
            }
        }
    }

    private static void dispatchForeground(Activity activity) {
        for (ActivityStateListener listener : callbacks) {
            if (listener != null) {
                listener.onForeground(activity);
            }
        }
    }

    private static void dispatchBackground(Activity activity) {
        for (ActivityStateListener listener : callbacks) {
            if (listener != null) {
                listener.onBackground(activity);
            }
        }
    }

    private static void dispatchCreated(Activity activity) {
        for (ActivityStateListener listener : callbacks) {
            if (listener != null) {
                listener.onActivityCreated(activity);
            }
        }
    }

    /**
     * contains compares with equals, so a listener equal to one already present is not added
     * again.
     */
    public static void register(ActivityStateListener listener) {
        if (!callbacks.contains(listener)) {
            callbacks.add(listener);
        }
    }

    /**
     * Matches by reference rather than equals; a listener that was never registered is ignored.
     */
    public static void unregister(ActivityStateListener listener) {
        ActivityStateListener item = null;
        Iterator<ActivityStateListener> it = callbacks.iterator();
        while (it.hasNext()) {
            ActivityStateListener v = it.next();
            if (listener == v) {
                item = v;
                break;
            }
        }

        if (item != null) {
            callbacks.remove(item);
        }
    }

    /**
     * Package-private route for other classes here to trigger the onForeground dispatch.
     */
    static void notifyForeground(Activity activity) {
        dispatchForeground(activity);
    }

}
