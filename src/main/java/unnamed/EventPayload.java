package unnamed;

/**
 * The data an {@link AccountEvent} carries.
 */
public class EventPayload {
}
