/*
 * Immutable EventBus event carrying one int position that is fixed at construction.
 */
package unnamed;

/**
 * Posted on EventBus by {@link EventPoster}.
 */
public class PositionEvent {
    public final int position;

    public PositionEvent(int position) {
        this.position = position;
    }
}
