// Stand-in for the ad SDK's @AdPositionType marker: an int that names an ad position's type.
package com.xm.ark.adcore.global;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AdPositionType {
}
