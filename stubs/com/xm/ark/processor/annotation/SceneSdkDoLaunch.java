// Stand-in for the ad SDK's @SceneSdkDoLaunch marker annotation (com.xm.ark, not served); one of the
// annotations unnamed.AdAnnotationProcessor declares.
package com.xm.ark.processor.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface SceneSdkDoLaunch {
}
