/*
 * Stand-in for the Bugly crash-report SDK's CrashReport (outside crash-reporting service, can't
 * be had here): keeps the user id and sends no report.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    private static String userId;

    public static void initCrashReport(Context context, String appId, boolean debug) {
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static String getUserId() {
        return userId;
    }

    public static void postCatchedException(Throwable t) {
    }
}
