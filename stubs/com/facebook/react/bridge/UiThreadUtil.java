/* Stand-in for React Native (com.facebook.react, not loadable here: it needs its JNI/Hermes native libraries). A host program only: no JS engine runs. */
package com.facebook.react.bridge;

import android.os.Handler;
import android.os.Looper;

/** Runs work on the main thread. */
public class UiThreadUtil {
    private static volatile Handler sMainHandler;

    private static Handler mainHandler() {
        if (sMainHandler == null) {
            synchronized (UiThreadUtil.class) {
                if (sMainHandler == null) {
                    sMainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return sMainHandler;
    }

    public static boolean isOnUiThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public static void assertOnUiThread() {
        if (!isOnUiThread()) {
            throw new AssertionError("Expected to run on UI thread!");
        }
    }

    public static boolean runOnUiThread(Runnable runnable) {
        return mainHandler().post(runnable);
    }

    public static boolean runOnUiThread(Runnable runnable, long delayInMs) {
        return mainHandler().postDelayed(runnable, delayInMs);
    }
}
