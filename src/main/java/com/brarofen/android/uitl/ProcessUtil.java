/*
 * Checks for the main process by passing the application context to SystemUtil.inMainProcess.
 */
package com.brarofen.android.uitl;

import com.brarofen.android.core.AppContext;

/**
 * 进程判断
 */
public class ProcessUtil {

    /**
     * 是否运行在应用主进程（进程名与包名相同）
     */
    public static boolean isMainProcess() {
        return SystemUtil.inMainProcess(AppContext.mAppContext);
    }
}
