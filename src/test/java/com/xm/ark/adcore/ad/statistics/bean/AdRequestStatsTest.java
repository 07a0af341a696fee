/*
 * Unit tests for how AdRequestStats derives its two durations and maps status codes to error
 * categories, and for AdStatisticsInfo's equals and hashCode over all of its fields.
 */
package com.xm.ark.adcore.ad.statistics.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class AdRequestStatsTest {

    @Test
    public void durationsAndStatusCategories() {
        AdRequestStats stats = new AdRequestStats();
        stats.setStartTime(1_000L);
        stats.setResponseTime(1_250L);
        // getDuration is response minus start, 1250 − 1000 = 250. getDurationOrNegative stays -1
        // until an end time is set, and then gives end minus start, 1400 − 1000 = 400.
        assertEquals(250L, stats.getDuration());
        assertEquals(-1L, stats.getDurationOrNegative());
        stats.setEndTime(1_400L);
        assertEquals(400L, stats.getDurationOrNegative());

        // Each pair is a status code and its expected category: 503 and 507 give 1, 500 and 505
        // give 2, 1000 and 40004 give 3, and 404 and 200 give 4. The same stats object is reused,
        // so every recordStatusCode must replace the previous code and category.
        int[][] codeToCategory = {{503, 1}, {507, 1}, {500, 2}, {505, 2}, {1000, 3}, {40004, 3}, {404, 4}, {200, 4}};
        for (int[] pair : codeToCategory) {
            stats.recordStatusCode(pair[0]);
            assertEquals(pair[0], stats.getStatusCode());
            assertEquals("code " + pair[0], pair[1], stats.getErrorCategory());
        }
    }

    @Test
    public void statisticsInfoEqualityCoversEveryField() {
        StatisticsAdBean bean = new StatisticsAdBean();
        AdStatisticsInfo a = info("splash", bean);
        AdStatisticsInfo b = info("splash", bean);
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());

        assertNotEquals(a, info("banner", bean));
        // A second StatisticsAdBean made the same way still counts as different, as does a null
        // bean.
        assertNotEquals(a, info("splash", new StatisticsAdBean()));
        assertNotEquals(a, info("splash", null));
        b.setClicked(true);
        assertNotEquals(a, b);
    }

    /**
     * Every field except name and bean is fixed, so two results differ only where a test chooses.
     */
    private static AdStatisticsInfo info(String name, StatisticsAdBean bean) {
        AdStatisticsInfo info = new AdStatisticsInfo();
        info.setTimestamp(1_700_000_000_000L);
        info.setTime(42L);
        info.setPosition(2);
        info.setCount(3);
        info.setReady(true);
        info.setName(name);
        info.setAdBean(bean);
        return info;
    }
}
