/*
 * Wraps EventBus's default instance so callers can post each event type with one static call.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

public class EventPoster {
    public static void postIndex(int index) {
        // Sticky: EventBus keeps the latest IndexEvent and also hands it to subscribers that
        // register later, while the other methods reach only subscribers registered at posting
        // time.
        EventBus.getDefault().postSticky(new IndexEvent(index));
    }

    public static void postFlag(boolean visible) {
        EventBus.getDefault().post(new FlagEvent(visible));
    }

    public static void postReset() {
        EventBus.getDefault().post(new ResetEvent(0));
    }

    public static void postRefresh() {
        EventBus.getDefault().post(new RefreshEvent());
    }

    public static void postPosition(int position) {
        EventBus.getDefault().post(new PositionEvent(position));
    }

    public static void postCount(int count) {
        EventBus.getDefault().post(new CountEvent(count));
    }

    public static void postAction() {
        EventBus.getDefault().post(new ActionEvent());
    }
}
