/*
 * Keeps three lazily created, process-wide thread pools: a single-thread serial pool that runs
 * tasks in submission order, a bounded IO pool and a CPU-sized bounded compute pool. Each run
 * method gets its pool from a getOrCreate method, which builds it under a shared lock on first use
 * or after a shutdown, then hands the task to execute. shutdownAll stops all three within one
 * shared time budget and clears the references, so the next call builds fresh pools. Rejected
 * tasks are logged and dropped, never thrown to the caller.
 */
package com.brarofen.android.uitl;

import android.util.Log;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class AppExecutorUtils {

    private static final String TAG = "AppExecutorUtils";

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private static final Object LOCK = new Object();

    /**
     * Volatile so that the unlocked fast path in the getOrCreate methods sees a fully built pool
     * published by another thread.
     */
    private static volatile ThreadPoolExecutor serialExecutor;
    private static volatile ThreadPoolExecutor ioExecutor;
    private static volatile ThreadPoolExecutor computeExecutor;

    private AppExecutorUtils() {
        //No instance
    }

    // ========== serial: 单线程串行，保证顺序，适合写文件、串行登记等 ==========

    public static void runOnSerialThread(Runnable runnable) {
        execute(getOrCreateSerialExecutor(), runnable, "serial");
    }

    public static Executor getSerialExecutor() {
        return getOrCreateSerialExecutor();
    }

    // ========== IO: 网络、磁盘读取 ==========

    public static void runOnIoThread(Runnable runnable) {
        execute(getOrCreateIoExecutor(), runnable, "io");
    }

    public static Executor getIoExecutor() {
        return getOrCreateIoExecutor();
    }

    // ========== compute: CPU 密集型 ==========

    public static void runOnComputeThread(Runnable runnable) {
        execute(getOrCreateComputeExecutor(), runnable, "compute");
    }

    public static Executor getComputeExecutor() {
        return getOrCreateComputeExecutor();
    }

    /**
     * 默认 5 秒内关闭所有线程池，给飞行中的任务留出写盘/收尾时间。
     * 超时后会 {@code shutdownNow()}，窗口内仍未完成的任务会被丢弃。
     */
    public static void shutdownAll() {
        shutdownAll(5L, TimeUnit.SECONDS);
    }

    /**
     * 所有线程池共用同一个 deadline，避免总耗时叠加。
     */
    public static void shutdownAll(long timeout, TimeUnit unit) {
        long deadline = System.nanoTime() + unit.toNanos(timeout);

        // 只快照已创建的引用，避免 shutdown 瞬间 null 指针抖动
        ThreadPoolExecutor serial = serialExecutor;
        ThreadPoolExecutor io = ioExecutor;
        ThreadPoolExecutor compute = computeExecutor;

        // All three calls share one deadline: with the default 5 seconds, if serial takes 3
        // seconds to drain, io gets about 2 and compute gets whatever is left.
        deadline = shutdownAndAwait(serial, "serial", deadline);
        deadline = shutdownAndAwait(io, "io", deadline);
        deadline = shutdownAndAwait(compute, "compute", deadline);

        // Works on the local snapshots taken above, so a pool created after that point is neither
        // shut down nor cleared. A reference is nulled only if it still points at its snapshot, so
        // a pool recreated during shutdown stays in place.
        synchronized (LOCK) {
            if (serialExecutor == serial) {
                serialExecutor = null;
            }
            if (ioExecutor == io) {
                ioExecutor = null;
            }
            if (computeExecutor == compute) {
                computeExecutor = null;
            }
        }
    }

    // ========== 内部工厂 ==========

    private static ThreadPoolExecutor getOrCreateSerialExecutor() {
        // Double-checked locking: the lock-free read serves the common case, and the second read
        // under LOCK keeps two threads from both creating a pool. A shut-down pool counts as
        // absent and is replaced.
        ThreadPoolExecutor executor = serialExecutor;
        if (executor != null && !executor.isShutdown()) {
            return executor;
        }
        synchronized (LOCK) {
            executor = serialExecutor;
            if (executor == null || executor.isShutdown()) {
                executor = createSerialExecutor();
                serialExecutor = executor;
            }
            return executor;
        }
    }

    private static ThreadPoolExecutor getOrCreateIoExecutor() {
        ThreadPoolExecutor executor = ioExecutor;
        if (executor != null && !executor.isShutdown()) {
            return executor;
        }
        synchronized (LOCK) {
            executor = ioExecutor;
            if (executor == null || executor.isShutdown()) {
                executor = createIoExecutor();
                ioExecutor = executor;
            }
            return executor;
        }
    }

    private static ThreadPoolExecutor getOrCreateComputeExecutor() {
        ThreadPoolExecutor executor = computeExecutor;
        if (executor != null && !executor.isShutdown()) {
            return executor;
        }
        synchronized (LOCK) {
            executor = computeExecutor;
            if (executor == null || executor.isShutdown()) {
                executor = createComputeExecutor();
                computeExecutor = executor;
            }
            return executor;
        }
    }

    private static void execute(ThreadPoolExecutor executor, Runnable runnable, String name) {
        if (runnable == null) {
            return;
        }
        // The pool can be shut down between getOrCreate and this check; the task is then logged
        // and dropped here.
        if (executor.isShutdown()) {
            Log.e(TAG, name + " executor is shutdown, task dropped");
            return;
        }
        executor.execute(runnable);
    }

    /**
     * @return 传入的 deadline
     */
    private static long shutdownAndAwait(ThreadPoolExecutor executor, String name, long deadline) {
        if (executor == null || executor.isShutdown()) {
            return deadline;
        }
        executor.shutdown();

        long remaining = deadline - System.nanoTime();
        // Once the budget is spent, the pool has been told to shut down but is neither awaited nor
        // forced, so its queued tasks keep running in the background.
        if (remaining <= 0) {
            Log.w(TAG, name + " executor shutdown, skip await (timeout exhausted)");
            return deadline;
        }
        try {
            if (!executor.awaitTermination(remaining, TimeUnit.NANOSECONDS)) {
                Log.w(TAG, name + " executor did not terminate in time, force shutdownNow");
                executor.shutdownNow();
            }
        } catch (InterruptedException e) {
            // Restores the interrupt status for the caller, then forces the pool down because the
            // wait was abandoned.
            Thread.currentThread().interrupt();
            executor.shutdownNow();
            Log.w(TAG, name + " executor await interrupted, force shutdownNow");
        }
        return deadline;
    }

    /**
     * With an unbounded queue the single thread never grows, and tasks are rejected only once the
     * pool is shut down.
     */
    private static ThreadPoolExecutor createSerialExecutor() {
        return new ThreadPoolExecutor(
                1,
                1,
                0L,
                TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<>(),
                newNamedThreadFactory("brarofen-serial"),
                newLogAndDiscardPolicy("serial"));
    }

    /**
     * IO: 2~4 线程；队列有界，打满拒绝并打日志。
     */
    private static ThreadPoolExecutor createIoExecutor() {
        // Threads beyond the two core ones start only after 256 tasks are queued; with four
        // threads busy and the queue full, new tasks go to the discard handler.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(
                2,
                4,
                30L,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(256),
                newNamedThreadFactory("brarofen-io"),
                newLogAndDiscardPolicy("io"));
        // Core threads also exit after 30 seconds idle, so an unused pool holds no threads.
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    /**
     * compute: 核心线程 [2, 4]，最大 CPU*2+1，空闲 30s 回收核心线程。
     */
    private static ThreadPoolExecutor createComputeExecutor() {
        // Core size is CPU_COUNT minus one, clamped to [2, 4]. With 8 CPUs it is min(7, 4) = 4 and
        // the maximum is 17; with 2 CPUs it is max(2, 1) = 2 and the maximum is 5.
        int corePoolSize = Math.max(2, Math.min(CPU_COUNT - 1, 4));
        int maximumPoolSize = CPU_COUNT * 2 + 1;
        ThreadPoolExecutor executor = new ThreadPoolExecutor(
                corePoolSize,
                maximumPoolSize,
                30L,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(128),
                newNamedThreadFactory("brarofen-compute"),
                newLogAndDiscardPolicy("compute"));
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    private static ThreadFactory newNamedThreadFactory(final String prefix) {
        final AtomicInteger counter = new AtomicInteger(1);
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                // Names look like brarofen-io-1. The counter belongs to each factory, so numbering
                // restarts when a pool is recreated.
                Thread thread = new Thread(r, prefix + "-" + counter.getAndIncrement());
                // A new thread inherits the creating thread's priority, so it is reset to normal
                // here.
                thread.setPriority(Thread.NORM_PRIORITY);
                return thread;
            }
        };
    }

    private static RejectedExecutionHandler newLogAndDiscardPolicy(final String name) {
        return new RejectedExecutionHandler() {
            @Override
            public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                Log.e(TAG, name + " executor saturated (active=" + executor.getActiveCount()
                        + ", queue=" + executor.getQueue().size() + "), task dropped");
            }
        };
    }
}
