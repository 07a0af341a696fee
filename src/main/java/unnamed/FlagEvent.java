/*
 * Immutable EventBus event carrying a single visibility flag set at construction.
 */
package unnamed;

/**
 * Posted on EventBus by {@link EventPoster}.
 */
public class FlagEvent {
    public final boolean visible;

    public FlagEvent(boolean visible) {
        this.visible = visible;
    }
}
