/*
 * Immutable EventBus event carrying one int index that is fixed at construction.
 */
package unnamed;

/**
 * Posted on EventBus by {@link EventPoster}.
 */
public class IndexEvent {
    public final int index;

    public IndexEvent(int index) {
        this.index = index;
    }
}
