package unnamed;

/**
 * Posted on EventBus by {@link EventPoster}.
 */
public class RefreshEvent {
}
