// Stand-in for the ad SDK's @AutoComponentAdLoader annotation (com.xm.ark, not served): marks a component
// ad loader class with its ad source and ad type, read at compile time by unnamed.AutoComponentAdLoaderProcessor.
package com.xm.ark.processor.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface AutoComponentAdLoader {
    String adSource();

    int adType();
}
