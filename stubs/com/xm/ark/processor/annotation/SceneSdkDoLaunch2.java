// Stand-in for the ad SDK's @SceneSdkDoLaunch2 marker annotation (com.xm.ark, not served): marks the
// launch classes that unnamed.SceneLaunchProcessor collects.
package com.xm.ark.processor.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface SceneSdkDoLaunch2 {
}
