/*
 * Stand-in for Huawei's task library executors (outside Huawei service SDK, not served): the calling thread, or the main thread.
 */
package com.huawei.hmf.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class TaskExecutors {
    private static final Executor IMMEDIATE = Runnable::run;
    private static final Executor UI = command -> new Handler(Looper.getMainLooper()).post(command);

    public static Executor immediate() {
        return IMMEDIATE;
    }

    public static Executor uiThread() {
        return UI;
    }
}
