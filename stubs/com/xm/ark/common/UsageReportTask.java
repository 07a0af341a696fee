// Stand-in for the ad SDK's usage report: no statistics server, so the report (time used, launches today) goes to
// the log and is kept as the last report.
package com.xm.ark.common;

import android.util.Log;

public class UsageReportTask implements Runnable {
    private static volatile String lastReport;
    private final long elapsedMillis;
    private final int dailyCount;

    public UsageReportTask(long elapsedMillis, int dailyCount) {
        this.elapsedMillis = elapsedMillis;
        this.dailyCount = dailyCount;
    }

    @Override
    public void run() {
        lastReport = "usage " + elapsedMillis + " ms, count today " + dailyCount;
        Log.i("UsageReportTask", lastReport);
    }
}
