package com.brarofen.tencent.utils;

import android.util.Log;

/**
 * Log of the room's Tencent TRTC calls, written to the Android log.
 */
public class TencentLogUtils {
    private static volatile TencentLogUtils sInstance;

    private TencentLogUtils() {
    }

    public static TencentLogUtils getInstance() {
        if (sInstance == null) {
            synchronized (TencentLogUtils.class) {
                if (sInstance == null) {
                    sInstance = new TencentLogUtils();
                }
            }
        }
        return sInstance;
    }

    public void writeLog(String tag, String msg) {
        Log.i(tag, msg);
    }
}
