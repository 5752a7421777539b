/*
 * Watches activity lifecycles for the Mojito image preview activity and frees Sketch's memory
 * cache and bitmap pool 20 seconds after the last preview is destroyed. install registers one
 * callback set on the Application. Each create increments sOpenCount and cancels any pending
 * clear. Each destroy decrements the count and, once it reaches zero, reschedules CLEAR_TASK on
 * the main Handler. Reopening a preview within the delay cancels the clear, so memory is freed
 * only after previews stay closed.
 */
package com.brarofen.android.uitl.bitmap;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.brarofen.android.config.MemoryOptSwitchByYujun;
import com.brarofen.android.core.AppContext;

/**
 * watch ImageMojitoActivity lifecycle; release pooled memory ~20s after closing preview.
 */
public final class MojitoPreviewWatcher {

    /**
     * Compared against the exact runtime class name, so a subclass or any other activity does not
     * match.
     */
    private static final String MOJITO_ACTIVITY_NAME = "net.mikaelzero.mojito.ui.ImageMojitoActivity";
    private static final long CLEAR_DELAY_MS = 20000L;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static volatile boolean sInstalled;
    /**
     * Count of live preview activities, touched only from lifecycle callbacks, which Android
     * delivers on the main thread where CLEAR_TASK also runs.
     */
    private static int sOpenCount;

    private MojitoPreviewWatcher() {}

    public static void install(final Application application) {
        // Registers at most once, and registers nothing when the switch is off, so no clear is
        // ever scheduled then.
        if (!MemoryOptSwitchByYujun.isEnabled() || sInstalled) {
            return;
        }
        sInstalled = true;
        application.registerActivityLifecycleCallbacks(new EmptyActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (!isMojito(activity)) {
                    return;
                }
                // A newly opened preview cancels a pending clear so its bitmaps are not wiped
                // while it is showing.
                MAIN.removeCallbacks(CLEAR_TASK);
                sOpenCount++;
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (!isMojito(activity)) {
                    return;
                }
                sOpenCount--;
                // Clamped to zero in case a destroy arrives without its create, such as for a
                // preview created before install. Removing before posting keeps a single pending
                // clear and restarts the 20000 ms wait.
                if (sOpenCount <= 0) {
                    sOpenCount = 0;
                    MAIN.removeCallbacks(CLEAR_TASK);
                    MAIN.postDelayed(CLEAR_TASK, CLEAR_DELAY_MS);
                }
            }
        });
    }

    private static boolean isMojito(Activity activity) {
        return activity != null && MOJITO_ACTIVITY_NAME.equals(activity.getClass().getName());
    }

    private static final Runnable CLEAR_TASK = new Runnable() {
        @Override
        public void run() {
            // Skips when the app context is not set yet; clearMemory checks the switch again.
            Context context = AppContext.mAppContext;
            if (context == null) {
                return;
            }
            SketchTools.clearMemory(context);
        }
    };

    private abstract static class EmptyActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

        @Override
        public void onActivityStarted(Activity activity) {}

        @Override
        public void onActivityResumed(Activity activity) {}

        @Override
        public void onActivityPaused(Activity activity) {}

        @Override
        public void onActivityStopped(Activity activity) {}

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

        @Override
        public void onActivityDestroyed(Activity activity) {}
    }
}
