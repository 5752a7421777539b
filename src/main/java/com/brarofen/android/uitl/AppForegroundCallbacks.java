/*
 * Tracks whether any activity is started by counting onActivityStarted and onActivityStopped calls
 * on one shared instance, which receives them only once registered as the application's activity
 * lifecycle callbacks. Listeners hear of the 0→1 and 1→0 transitions. Switching activities fires
 * nothing, since the new activity starts before the old one stops: the count goes 1→2→1.
 */
package com.brarofen.android.uitl;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 应用前后台切换：按已 start 的 Activity 计数，第一个 start 时通知回到前台，最后一个 stop 时通知进入后台
 */
public class AppForegroundCallbacks implements Application.ActivityLifecycleCallbacks {

    public interface Listener {
        void onBecameForeground();

        void onBecameBackground();
    }

    private static final AppForegroundCallbacks INSTANCE = new AppForegroundCallbacks();

    /**
     * Copy-on-write, so a listener may add or remove listeners while being notified.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private int startedCount = 0;

    public static AppForegroundCallbacks getInstance() {
        return INSTANCE;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        startedCount++;
        if (startedCount == 1) {
            for (Listener listener : listeners) {
                listener.onBecameForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // The count stops at 0, and a stop that leaves it at 0 notifies background even if it was
        // already 0.
        if (startedCount > 0) {
            startedCount--;
        }
        if (startedCount == 0) {
            for (Listener listener : listeners) {
                listener.onBecameBackground();
            }
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}
