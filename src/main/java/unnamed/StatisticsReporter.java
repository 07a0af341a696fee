/*
 * Appends each non-null bean to one static list shared by all callers; report is static
 * synchronized, so concurrent adds are serialized on the class lock.
 */
package unnamed;

import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the statistics beans of cached ads the app was told of, for the next statistics upload.
 */
public final class StatisticsReporter {
    private static final List<StatisticsAdBean> PENDING = new ArrayList<>();

    private StatisticsReporter() {
    }

    public static synchronized void report(StatisticsAdBean bean) {
        if (bean != null) {
            PENDING.add(bean);
        }
    }
}
