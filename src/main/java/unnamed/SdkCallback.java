package unnamed;

/**
 * The callback an SdkConfig carries (set on its Builder or on the config); no caller invokes it yet.
 */
public interface SdkCallback {
}
