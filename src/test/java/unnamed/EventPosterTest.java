/*
 * Checks that each EventPoster method posts its event to EventBus's default instance, where it
 * reaches the matching @Subscribe method of Recorder. Recorder logs each event with its field
 * value in arrival order. tearDown unregisters the recorder and clears sticky events, because the
 * default bus is shared across tests and a leftover sticky event would be replayed at the next
 * registration.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventPosterTest {

    public static class Recorder {
        final List<String> received = new ArrayList<>();

        /**
         * sticky = true makes registration replay the last sticky event of this type.
         */
        @Subscribe(sticky = true)
        public void onIndex(IndexEvent event) {
            received.add("index " + event.index);
        }

        @Subscribe(sticky = true)
        public void onFlag(FlagEvent event) {
            received.add("flag " + event.visible);
        }

        @Subscribe(sticky = true)
        public void onReset(ResetEvent event) {
            received.add("reset " + event.value);
        }

        @Subscribe(sticky = true)
        public void onRefresh(RefreshEvent event) {
            received.add("refresh");
        }

        @Subscribe(sticky = true)
        public void onPosition(PositionEvent event) {
            received.add("position " + event.position);
        }

        @Subscribe(sticky = true)
        public void onCount(CountEvent event) {
            received.add("count " + event.count);
        }

        @Subscribe(sticky = true)
        public void onAction(ActionEvent event) {
            received.add("action");
        }
    }

    private final Recorder recorder = new Recorder();

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(recorder);
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void stickySubscriberReceivesEachPost() {
        // posted before anyone listens: only the sticky index reaches a later subscriber
        EventPoster.postIndex(3);
        EventPoster.postCount(99);
        // Registration replays only the last sticky index, 3; the count of 99 posted earlier is
        // never seen.
        EventBus.getDefault().register(recorder);
        assertEquals(List.of("index 3"), recorder.received);

        EventPoster.postIndex(4);
        EventPoster.postFlag(true);
        // postReset takes no argument and delivers a value of 0; postRefresh and postAction carry
        // no data.
        EventPoster.postReset();
        EventPoster.postRefresh();
        EventPoster.postPosition(7);
        EventPoster.postCount(2);
        EventPoster.postAction();
        // Events arrive in posting order, since every post is delivered before it returns here.
        assertEquals(List.of("index 3", "index 4", "flag true", "reset 0", "refresh", "position 7", "count 2",
                "action"), recorder.received);
    }
}
