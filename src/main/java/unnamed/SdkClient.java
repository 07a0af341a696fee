package unnamed;

/**
 * The client an SdkConfig carries, set through its Builder; no caller invokes it yet.
 */
public interface SdkClient {
}
