/*
 * Runs queued background tasks on one shared pool sized to the CPU count, with at least two
 * threads.
 */
package com.brarofen.android.uitl;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 固定大小的后台线程池，供耗时任务排队执行
 */
public class ThreadPoolUtil {
    private static final int CORE_SIZE = Math.max(2, Runtime.getRuntime().availableProcessors());
    /**
     * Core and max sizes are equal and the queue is unbounded, so extra tasks wait instead of
     * adding threads; on 8 cores the ninth task queues.
     */
    private static final ThreadPoolExecutor EXECUTOR = new ThreadPoolExecutor(CORE_SIZE, CORE_SIZE,
            30, TimeUnit.SECONDS, new LinkedBlockingQueue<>());

    static {
        // Even core threads exit after 30 idle seconds.
        EXECUTOR.allowCoreThreadTimeOut(true);
    }

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
