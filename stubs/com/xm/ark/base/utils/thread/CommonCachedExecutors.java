// Stand-in for the ad SDK's CommonCachedExecutors: runs a task on a cached thread pool.
package com.xm.ark.base.utils.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CommonCachedExecutors {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    private CommonCachedExecutors() {
    }

    public static void runInThread(Runnable runnable) {
        POOL.execute(runnable);
    }
}
