/*
 * Checks that AppLifecycleTracker turns Activity lifecycle steps into both MessageBus events and
 * ActivityStateListener calls. Owner supplies a LifecycleRegistry that the test moves by hand, so
 * the bus subscription lives while the owner is RESUMED and ends when tearDown sets DESTROYED. The
 * listener is registered after the app's start has already run the tracker's init. It is
 * unregistered in tearDown because the tracker holds listeners in static state beyond the test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.obraren.tool.core.bus.MessageBus;
import com.obraren.tool.utils.PrefsUtils;
import com.quavafen.template.StringCipher;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppLifecycleTrackerTest {

    private static class Owner implements LifecycleOwner {
        /**
         * Moved by hand: to RESUMED before subscribing in the test, to DESTROYED in tearDown.
         */
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    private static class Listener implements AppLifecycleTracker.ActivityStateListener {
        /**
         * Records each callback name in the order the tracker calls it.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        public void onActivityDestroyed(Activity activity) {
            calls.add("destroyed");
        }

        @Override
        public void onForeground(Activity activity) {
            calls.add("foreground");
        }

        @Override
        public void onBackground(Activity activity) {
            calls.add("background");
        }

        @Override
        public void onActivityCreated(Activity activity) {
            calls.add("created");
        }
    }

    private final Listener listener = new Listener();
    private final Owner owner = new Owner();

    @After
    public void tearDown() {
        AppLifecycleTracker.unregister(listener);
        owner.registry.setCurrentState(Lifecycle.State.DESTROYED);
    }

    @Test
    public void activityLifecyclePostsEventsAndTellsListeners() {
        List<Object> events = new ArrayList<>();
        owner.registry.setCurrentState(Lifecycle.State.RESUMED);
        // The bus API is Kotlin, so the callback returns Unit. Every code posted under this key is
        // collected in order.
        MessageBus.subscribe(StringCipher.encrypt(""), owner, code -> {
            events.add(code);
            return kotlin.Unit.INSTANCE;
        });
        // the Application's start (AppInitializer) ran init on the app, once
        AppLifecycleTracker.register(listener);
        // init ran in the app's main process, so it reset the background flag
        assertFalse(PrefsUtils.getBoolean(StringCipher.encrypt(""), true));

        // The count and flag keys are hidden strings that arrive as "", so the int count and the
        // boolean flag share one prefs entry: going to the background is told, coming back can't be.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        // pause then stop sends the app to the background, start brings it back, and destroy ends
        // the activity; idling then flushes any events posted to the main looper.
        controller.pause().stop();
        controller.start();
        controller.destroy();
        shadowOf(Looper.getMainLooper()).idle();

        // Only created, background and destroyed reach the listener; no foreground call follows
        // the restart.
        assertEquals(List.of("created", "background", "destroyed"), listener.calls);
        // The bus receives these eight codes in this order across setup, pause/stop, start and
        // destroy. Any change to which steps post, or in their order, shows up here.
        assertEquals(List.of("1", "2", "3", "4", "5", "12", "2", "6"), events);
    }
}
