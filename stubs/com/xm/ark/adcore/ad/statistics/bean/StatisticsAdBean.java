// Stand-in for the ad SDK's StatisticsAdBean (com.xm.ark, not served): the ad data an
// AdStatisticsInfo carries. Its callers only compare, hash and print it, so it has no members.
package com.xm.ark.adcore.ad.statistics.bean;

public class StatisticsAdBean {
}
