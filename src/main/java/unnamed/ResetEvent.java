/*
 * Immutable EventBus event carrying one int value that is fixed at construction.
 */
package unnamed;

/**
 * Posted on EventBus by {@link EventPoster}.
 */
public class ResetEvent {
    public final int value;

    public ResetEvent(int value) {
        this.value = value;
    }
}
