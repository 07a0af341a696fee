// Stand-in for the ad SDK's @AutoAdLoader annotation (com.xm.ark, not served): marks an ad loader class
// with its ad source and ad type, read at compile time by unnamed.AutoAdLoaderProcessor.
package com.xm.ark.processor.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface AutoAdLoader {
    String adSource();

    int adType();
}
