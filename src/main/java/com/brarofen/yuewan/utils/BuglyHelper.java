package com.brarofen.yuewan.utils;

import android.app.Application;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * 崩溃上报（Bugly）初始化
 */
public class BuglyHelper {
    public static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";

    /**
     * Starts crash reporting. Callers run it only once the privacy consent is stored.
     */
    public static void initBugly(Application application) {
        CrashReport.initCrashReport(application, BUGLY_APP_ID, false);
    }
}
