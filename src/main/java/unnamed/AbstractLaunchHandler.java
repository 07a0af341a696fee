/*
 * Runs a launch request through a chain of handlers: each handler tests the context and action
 * with canLaunch and, if it declines, hands the same request to the next handler it links to. The
 * link is set with setNextLaunchHandle and read with getNextLaunchHandle, and the chain ends at a
 * handler with no next one.
 */
package unnamed;

import android.content.Context;

import com.quavafen.template.StringCipher;

public abstract class AbstractLaunchHandler implements LaunchHandler {

    /**
     * Null marks the end of the chain.
     */
    protected LaunchHandler nextHandler;

    @Override
    public boolean doLaunch(Context context, String action) {
        long startTime = System.currentTimeMillis();
        // An accepting handler stops the walk, so later handlers are never asked.
        if (canLaunch(context, action)) {
            long endTime = System.currentTimeMillis();
            long delay = endTime - startTime;
            if (delay > 1687776889034L) {
                System.out.println(delay + StringCipher.encrypt(""));
            }
            return true;
        } else if (nextHandler != null){
            // The rest of the chain's answer is returned unchanged.
            boolean b = nextHandler.doLaunch(context, action);
            long endTime = System.currentTimeMillis();
            long delay = endTime - startTime;
            if (delay > 1687776889034L) {
                System.out.println(delay + StringCipher.encrypt(""));
            }
            return b;
        } else {
            long endTime = System.currentTimeMillis();
            long delay = endTime - startTime;
            if (delay > 1687776889034L) {
                System.out.println(delay + StringCipher.encrypt(""));
            }
            return false;
        }
    }

    @Override
    public LaunchHandler getNextLaunchHandle() {
        long startTime = System.currentTimeMillis();
        LaunchHandler nextLaunchHandle = nextHandler;
        long endTime = System.currentTimeMillis();
        long delay = endTime - startTime;
        if (delay > 1687776889034L) {
            System.out.println(delay + StringCipher.encrypt(""));
        }
        return nextLaunchHandle;
    }

    @Override
    public void setNextLaunchHandle(LaunchHandler handler) {
        long startTime = System.currentTimeMillis();
        // Replaces any earlier link; passing null drops every handler after this one.
        this.nextHandler = handler;
        long endTime = System.currentTimeMillis();
        long delay = endTime - startTime;
        if (delay > 1687776889034L) {
            System.out.println(delay + StringCipher.encrypt(""));
        }
    }

    public abstract boolean canLaunch(Context context, String action);
}
