/*
 * Provides a process-wide uncaught-exception hook that chains to the earlier one. setCrashHandler
 * installs the singleton as the default handler the first time and remembers whatever handler was
 * there before. On a crash the custom handler runs first, and anything it throws is swallowed. The
 * previous default handler then runs.
 */
package com.brarofen.common.utils;

/**
 * 未捕获异常：先交给设置的 CrashHandler（上报），再交给原来的默认处理（系统照常结束进程）
 */
public class CrashCatch implements Thread.UncaughtExceptionHandler {

    public interface CrashHandler {
        void uncaughtException(Thread thread, Throwable ex);
    }

    private static volatile CrashCatch instance;

    private CrashHandler crashHandler;
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashCatch() {
    }

    public static CrashCatch getInstance() {
        if (instance == null) {
            synchronized (CrashCatch.class) {
                if (instance == null) {
                    instance = new CrashCatch();
                }
            }
        }
        return instance;
    }

    /**
     * 设置处理者，并把自己装成默认的未捕获异常处理（只装一次）
     */
    public synchronized void setCrashHandler(CrashHandler crashHandler) {
        this.crashHandler = crashHandler;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Later calls only replace crashHandler. Checking for this keeps defaultHandler from
        // pointing at itself, which would make uncaughtException call itself.
        if (current != this) {
            defaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Copied to a local once, so a concurrent setCrashHandler cannot swap the handler between
        // the null check and the call.
        CrashHandler handler = crashHandler;
        if (handler != null) {
            try {
                handler.uncaughtException(thread, ex);
            } catch (Throwable ignored) {
            }
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
