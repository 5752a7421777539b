/*
 * Writes error-level lines to the Android log, using the tag "LogUtil" when the caller gives none
 * and logging a null message as the text "null".
 */
package com.brarofen.common.utils;

import android.util.Log;

/**
 * 错误日志：不带 tag 时用 "LogUtil"
 */
public class LogUtil {
    private static final String TAG = "LogUtil";

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg == null ? "null" : msg);
    }
}
