// Stand-in for the ad SDK's ad source types (the kinds of ad a loader fetches).
package com.xm.ark.adcore.global;

public enum AdSourceType {
    REWARD_VIDEO
}
