/*
 * Immutable EventBus event carrying one int count that is fixed at construction.
 */
package unnamed;

/**
 * Posted on EventBus by {@link EventPoster}.
 */
public class CountEvent {
    public final int count;

    public CountEvent(int count) {
        this.count = count;
    }
}
