/*
 * Hands out increasing integer codes to a callback and saves the counter in an MMKV store, so
 * numbering continues across restarts. It stops issuing once more than a day has passed since the
 * user's attribution time. The write side of a read-write lock guards the increment, callback and
 * save together. The counter is read once, in the constructor. The other provider methods only run
 * an elapsed-time check that prints when it passes a fixed threshold.
 */
package unnamed;

import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.MMKVUtils;
import com.quavafen.template.StringCipher;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 计数器，每次发放时递增并持久化；归因超过 1 天后不再发放
 */
public class DailyAttributionCounter implements CodeProvider {

    private static final String LOG_TAG = StringCipher.decode("");
    private static final String ATTRIBUTION_TIME_KEY = StringCipher.decode("");
    private static final String COUNTER_KEY = StringCipher.decode("");

    /**
     * Only the write lock is ever taken, so increments and saves from different threads run one at
     * a time.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV store;
    private int counter;

    public DailyAttributionCounter() {
        store = MMKVUtils.mmkvWithID(StringCipher.decode(""));
        // Starts from the saved value, or 0 when nothing is stored, so the first code issued on a
        // fresh store is 1.
        counter = store.getInt(StringCipher.decode(""), 0);
    }

    @Override
    public int getSourceId() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687776889031L) {
            System.out.println(elapsed + StringCipher.decode(""));
        }
        // Returns a constant source id; the timing code around it does no other work.
        return 10030;
    }

    @Override
    public void issueNextCode(CodeProvider.CodeCallback callback) {
        long startTime = System.currentTimeMillis();
        // 超过 1 天则不重复上报了
        IUserService service = ModuleService.getService(IUserService.class);
        if (service != null) {
            long userAttributionTime = service.getUserAttributionTime();
            // 86400000 ms is 24 hours: an attribution time 25 hours ago returns here with no
            // callback and no increment. When the user service is absent this check is skipped and
            // a code is issued.
            if (System.currentTimeMillis() - userAttributionTime > 86400000L) {
                StringCipher.decode("");
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1687776889031L) {
                    System.out.println(elapsed + StringCipher.decode(""));
                }
                return;
            }
        }
        lock.writeLock().lock();
        try {
            counter = counter + 1;
            String code = StringCipher.decode("") + counter;

            // The callback runs inside the lock and before the save. If it throws, the save is
            // skipped, but the counter in memory keeps the increment.
            callback.onCodeIssued(String.valueOf(counter));

            // 将计数器存储到 MMKV
            store.encode(COUNTER_KEY, counter);
        } finally {
            lock.writeLock().unlock();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1687776889031L) {
                System.out.println(elapsed + StringCipher.decode(""));
            }
        }
    }

    @Override
    public void preload(AdLoader adLoader, CodeProvider.CodeCallback callback) {
        // Uses neither the loader nor the callback; only the timing check runs.
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687776889031L) {
            System.out.println(elapsed + StringCipher.decode(""));
        }
    }
}
