/*
 * Stand-in for the Umeng common SDK's UMConfigure (outside analytics/push service, can't be had
 * here): keeps the init state the app sets and sends nothing.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    private static boolean init;
    private static boolean logEnabled;

    public static void preInit(Context context, String appKey, String channel) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        init = true;
    }

    public static void init(Context context, int deviceType, String pushSecret) {
        init = true;
    }

    public static boolean getInitStatus() {
        return init;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static boolean isDebugLog() {
        return logEnabled;
    }

    public static void submitPolicyGrantResult(Context context, boolean granted) {
    }
}
