/*
 * Checks what SdkConfig.Builder.build gives back for each setter and how it sets the global
 * switches in DeviceUtils. Setter and getter names often differ, so each assertion pairs a value
 * with the getter the build code actually routes it to. A second build with few setters shows
 * which switches are rewritten on every build.
 */
package com.obraren.tool.bucket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.noah.keeplivedemo.NotificationConfig;
import com.obraren.tool.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SdkConfigBuilderTest {

    @After
    public void resetDebug() {
        // DeviceUtils holds the debug flag statically; turning it off keeps later tests from
        // starting in debug mode.
        DeviceUtils.setDebug(false);
    }

    /** build() copies the values as its code maps them (crossed fields included) and sets the debug switch. */
    @Test
    public void buildGivesTheMappedValues() {
        NotificationConfig notification = new NotificationConfig();
        List<Class<?>> activities = new ArrayList<>();
        SdkConfig config = SdkConfig.Builder.builder()
                .setAppKey("app-key").setReceiverName("receiver").setSdkTag("tag")
                .setReleaseChannel("channel-7").setLanguage("zh").setGatewayTestHost("http://127.0.0.1:1/")
                .setFallbackUrl("9.9.9").setInterceptorName("uid").setCacheLevel(3).setMaxRetry(5)
                .setCrashReport(false).setTrackingEnabled(true).setUserIdKey("prd_")
                .setReferrer("ref").setDebugMode(true).setNotificationConfig(notification)
                .setActivityClasses(activities).setMainClass(String.class)
                .build();

        // setAppKey feeds getProjectName, setReceiverName feeds getAppName, and so on down this
        // block, each pair matched by its value.
        assertEquals("app-key", config.getProjectName());
        assertEquals("receiver", config.getAppName());
        assertEquals("tag", config.getTokenKey());
        assertEquals("channel-7", config.getLanguage());
        assertEquals("zh", config.getDeviceInfo());
        assertEquals("http://127.0.0.1:1/", config.getApiUrl());
        assertEquals("9.9.9", config.getSdkVersion());
        assertEquals("uid", config.getUserIdKey());
        assertEquals(5, config.getRetryCount());
        assertEquals(3, config.getCacheLevel());
        assertFalse(config.getAutoTrack());
        assertTrue(config.getCrashReport());
        assertEquals("prd_", config.getProductIdPrefix());
        assertEquals("ref", config.getEventPrefix());
        // No setter here supplies the timeout, log level or API host, so these values come from
        // build itself.
        assertEquals("200000", config.getTimeout());
        assertEquals(0, config.getLogLevel());
        assertEquals("https://tool.example/", config.getApiHost());
        assertSame(notification, config.getNotificationConfig());
        assertSame(activities, config.getActivityClasses());
        assertTrue(config.getDebugMode());
        // setDebugMode(true) turns on both DeviceUtils switches, debug and host switching.
        assertTrue(DeviceUtils.isDebug());
        assertTrue(DeviceUtils.isHostSwitchEnabled());

        // Without setDebugMode, build turns isDebug back off, so the switch is written on every
        // build. setEventPrefix runs after setReferrer and its value is the one getEventPrefix
        // returns, so the last call wins.
        SdkConfig second = SdkConfig.Builder.builder().setReferrer("ref").setEventPrefix("ev_").build();
        assertEquals("ev_", second.getEventPrefix());
        assertFalse(DeviceUtils.isDebug());
    }
}
