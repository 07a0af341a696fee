/*
 * Checks two counters that hand out numeric codes through a callback. ShowCounter gets
 * RewardVideoWorker loaders built for one ad type each; the test checks which types produce a code
 * and that codes rise by one across new counter instances, so the count is kept outside any one
 * instance. DailyAttributionCounter gets a lambda IUserService placed straight into
 * ModuleService's static service map, whose one method returns the attribution time in
 * milliseconds. tearDown clears a static application reference so the next Robolectric test does
 * not start with this test's app.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdCountersTest {

    @After
    public void tearDown() {
        // the MMKV stand-in reached utilcode's Utils.getApp(), which keeps this test's application
        ReflectionHelpers.setStaticField(com.blankj.utilcode.util.Utils.class, "sApp", null);
    }

    /**
     * The ShowCounter checks need only the ad type, so the rest of the config item keeps its
     * defaults.
     */
    private static RewardVideoWorker loaderOfType(int type) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdType(type);
        return new RewardVideoWorker(RuntimeEnvironment.getApplication(), new AdSource("stand-in"), item, null, null, "p");
    }

    @Test
    public void showCounterCountsTypesSixAndFourAndKeepsTheCountAcrossInstances() {
        List<String> codes = new ArrayList<>();
        new ShowCounter().preload(loaderOfType(6), codes::add);
        // The starting value depends on counts kept from earlier runs, so the test asserts only
        // the increments, never the number itself.
        int first = Integer.parseInt(codes.get(0));
        new ShowCounter().preload(loaderOfType(4), codes::add);
        // Type 3 and a null loader must issue no code, which the final list of exactly two codes
        // proves.
        new ShowCounter().preload(loaderOfType(3), codes::add);
        new ShowCounter().preload(null, codes::add);
        // Example: if the type-6 preload gives "5", the type-4 preload must give "6", and nothing
        // else may follow.
        assertEquals(List.of(String.valueOf(first), String.valueOf(first + 1)), codes);
        assertTrue(first >= 1);
    }

    @Test
    public void dailyAttributionCounterIssuesPersistedCodesOnlyWithinADayOfAttribution() {
        // This is the live static registry, so DailyAttributionCounter sees the entry put here,
        // and the finally block must remove it to keep other tests independent.
        java.util.Map<Class<?>, Object> services = ReflectionHelpers.getStaticField(ModuleService.class, "SERVICES");
        // A one-element array lets the lambda read a value the test changes later.
        long[] attributedAt = {System.currentTimeMillis()};
        services.put(IUserService.class, (IUserService) () -> attributedAt[0]);
        try {
            List<String> codes = new ArrayList<>();
            new DailyAttributionCounter().issueNextCode(codes::add);
            int first = Integer.parseInt(codes.get(0));
            new DailyAttributionCounter().issueNextCode(codes::add);
            assertEquals(String.valueOf(first + 1), codes.get(1));

            // Two days (2 × 86,400,000 ms) before now is outside the one-day window, so the third
            // call must add nothing and the list stays at two.
            attributedAt[0] = System.currentTimeMillis() - 2 * 86_400_000L;
            new DailyAttributionCounter().issueNextCode(codes::add);
            assertEquals(2, codes.size());
        } finally {
            services.remove(IUserService.class);
        }
    }
}
