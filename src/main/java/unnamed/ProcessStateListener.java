/*
 * Single-method callback that receives one boolean state flag per change.
 */
package unnamed;

/**
 * Hears the app process go to the foreground (true) or the background (false).
 */
public interface ProcessStateListener {
    void onFrequencyConfigChanged(boolean enabled);
}
