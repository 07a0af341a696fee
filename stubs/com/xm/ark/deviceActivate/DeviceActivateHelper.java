// Stand-in for the ad SDK's device activation: whether this device is activated and whether a user is logged in.
// No activation server: a device counts as activated once the host sets it so.
package com.xm.ark.deviceActivate;

public final class DeviceActivateHelper {
    private static final DeviceActivateHelper INSTANCE = new DeviceActivateHelper();
    private volatile boolean activated;
    private volatile boolean loggedIn;

    private DeviceActivateHelper() {
    }

    public static DeviceActivateHelper getInstance() {
        return INSTANCE;
    }

    public boolean isActivated() {
        return activated;
    }

    public void setActivated(boolean activated) {
        this.activated = activated;
    }

    public void setLoginState(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }
}
