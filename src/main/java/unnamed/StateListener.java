/*
 * Callback that receives the new boolean state when it changes.
 */
package unnamed;

public interface StateListener {
    void onStateChanged(boolean newState);
}
