/*
 * Stand-in for the Agora KTV lyrics view (ex)'s LogUtils (karaoke_view_ex, JitPack only, not served
 * here): writes to the Android log.
 */
package io.agora.karaoke_view_ex.internal.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "KaraokeView";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
