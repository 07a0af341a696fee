/*
 * One link in a chain of launch handlers, each able to hold its successor.
 */
package unnamed;

import android.content.Context;

/**
 * LaunchHandler 用于配置如何跳转的handler
 */
public interface LaunchHandler {

    boolean doLaunch(Context context, String action);

    LaunchHandler getNextLaunchHandle();

    void setNextLaunchHandle(LaunchHandler handler);
}
