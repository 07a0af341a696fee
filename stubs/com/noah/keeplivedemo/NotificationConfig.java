// Stand-in for NotificationConfig of the private keep-alive module (com.noah.keeplivedemo), which
// can't be had. SdkConfig only stores and hands back an instance, so it has no members.
package com.noah.keeplivedemo;

public class NotificationConfig {
}
