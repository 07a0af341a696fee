/*
 * Stores one volatile flag written through setActivityStarted, so a write on one thread is seen at
 * once by reads on the others.
 */
package unnamed;

/**
 * Whether any activity of the app has started since the process began.
 */
public class AppStartState {
    private static volatile boolean activityStarted;

    public static void setActivityStarted(boolean started) {
        activityStarted = started;
    }
}
