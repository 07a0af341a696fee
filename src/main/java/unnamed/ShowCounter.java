/*
 * Counts ad loads for position types 6 and 4 as a CodeProvider for source 5, keeping the running
 * total both in memory and in an MMKV store. The constructor seeds the total from the store.
 * preload then increments it under a write lock, passes the new value to the callback as a string
 * and writes it back.
 */
package unnamed;

import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.utils.MMKVUtils;

import com.quavafen.template.StringCipher;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 广告展示计数提供者实现类
 * 功能：对类型为 6 或 4 的广告累计展示总次数，线程安全地更新计数并持久化存储
 */
public class ShowCounter implements CodeProvider {
    private static final String KEY_SHOW_ID = StringCipher.encrypt("");
    private static final String KEY_SHOW_TYPE = StringCipher.encrypt("");
    private static final String KEY_SHOW_COUNT = StringCipher.encrypt("");   // 总展示次数存储键

    private int showCount;                           // 总展示次数
    private final MMKV store;                        // MMKV持久化存储实例
    /**
     * Only the write lock is taken, in preload.
     */
    private final ReadWriteLock lock;   // 计数修改锁（确保线程安全）


    public ShowCounter() {

        this.lock = new ReentrantReadWriteLock();
        this.store = MMKVUtils.mmkvWithID(StringCipher.encrypt(""));
        // Starts from the stored total, or 0 when the key is absent.
        this.showCount = store.getInt(StringCipher.encrypt(""), 0);

    }

    /**
     * 发放下一个计数（空实现）
     */

    @Override
    public void issueNextCode(CodeProvider.CodeCallback callback) {

        {
            long currentTimeMillis = System.currentTimeMillis();
            try {
                // 空实现
            } finally {
                long cost = System.currentTimeMillis() - currentTimeMillis;
                if (cost > 1687776889032L) {
                    System.out.println(cost + StringCipher.encrypt(""));
                }
            }
        }
    }

    /**
     * 所代表的广告源的标识
     *
     * @return 广告源标识
     */
    @Override
    public int getSourceId() {
        {
            long currentTimeMillis = System.currentTimeMillis();
            try {
                return 5;
            } finally {
                long cost = System.currentTimeMillis() - currentTimeMillis;
                if (cost > 1687776889032L) {
                    System.out.println(cost + StringCipher.encrypt(""));
                }
            }
        }
    }

    /**
     * 加载并更新广告展示计数
     * 核心逻辑：仅处理类型为 6 和 4 的广告，加锁递增计数、回调并持久化
     *
     * @param data 广告加载器对象（包含位置信息和类型）
     */
    @Override
    public void preload(AdLoader data, CodeProvider.CodeCallback callback) {
        {
            long currentTimeMillis = System.currentTimeMillis();
            try {
                // A null loader is ignored and the callback is not called.
                if (data == null) {
                    return;
                }

                int positionType = data.getPositionType();
                String positionId;

                // 仅处理类型为 6 和 4 的广告
                if (positionType == 6 || positionType == 4) {
                    // Increment, callback and save happen under one write lock, so concurrent
                    // preloads neither skip nor repeat a number and callbacks see values in order.
                    // The lock is reentrant, so a callback that calls preload again on the same
                    // thread does not block. Example: stored 9, a type 4 load gives 10, the
                    // callback gets "10" and the store holds 10; a type 2 load changes nothing.
                    lock.writeLock().lock();
                    try {
                        // 1. 递增总展示次数
                        showCount++;

                        // 2. 获取广告位ID（拼接结果未使用）
                        positionId = data.getPositionId();
                        String showIdKey = StringCipher.encrypt("") + positionId;

                        // 3. 拼接计数信息（未使用）
                        String message = StringCipher.encrypt("") + showCount;

                        // 4. 触发回调
                        callback.onCodeIssued(String.valueOf(showCount));

                        // 5. 持久化更新后的计数
                        store.encode(KEY_SHOW_COUNT, showCount);
                    } finally {
                        // Released in finally, so a callback that throws, including a null
                        // callback, still frees the lock; the incremented count then stays in
                        // memory without being saved.
                        lock.writeLock().unlock();
                    }
                }
            } finally {
                long cost = System.currentTimeMillis() - currentTimeMillis;
                if (cost > 1687776889032L) {
                    System.out.println(cost + StringCipher.encrypt(""));
                }
            }
        }
    }

}
