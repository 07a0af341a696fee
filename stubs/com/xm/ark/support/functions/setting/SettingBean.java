// Stand-in for the ad SDK's settings-page options (none are set by the app).
package com.xm.ark.support.functions.setting;

import java.io.Serializable;

public class SettingBean implements Serializable {
}
