/* Stand-in for React Native (com.facebook.react, not loadable here: it needs its JNI/Hermes native libraries). A host program only: no JS engine runs. */
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The context of a React instance: the current activity, activity event listeners and the native
 * modules registered with it. No JS runtime exists, so there is no active instance and no JS
 * module to call.
 */
public class ReactContext extends ContextWrapper {
    private final CopyOnWriteArraySet<ActivityEventListener> mActivityEventListeners = new CopyOnWriteArraySet<>();
    private final Map<Class<?>, NativeModule> mNativeModules = new HashMap<>();
    private @Nullable WeakReference<Activity> mCurrentActivity;

    public ReactContext(Context base) {
        super(base);
    }

    /**
     * Always false in this stub. React Native reports whether a live instance is attached.
     */
    public boolean hasActiveReactInstance() {
        return false;
    }

    public boolean hasActiveCatalystInstance() {
        return hasActiveReactInstance();
    }

    /**
     * Returns null here. React Native fetches the module from its running instance.
     */
    public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
        return null;
    }

    public void registerNativeModule(NativeModule module) {
        synchronized (mNativeModules) {
            mNativeModules.put(module.getClass(), module);
        }
    }

    /**
     * Searches only modules added by registerNativeModule, a method React Native's ReactContext
     * lacks. When several registered classes match, HashMap order decides which is returned.
     */
    public @Nullable <T extends NativeModule> T getNativeModule(Class<T> nativeModuleInterface) {
        synchronized (mNativeModules) {
            for (Map.Entry<Class<?>, NativeModule> e : mNativeModules.entrySet()) {
                if (nativeModuleInterface.isAssignableFrom(e.getKey())) {
                    return nativeModuleInterface.cast(e.getValue());
                }
            }
        }
        return null;
    }

    public void addActivityEventListener(ActivityEventListener listener) {
        mActivityEventListeners.add(listener);
    }

    public void removeActivityEventListener(ActivityEventListener listener) {
        mActivityEventListeners.remove(listener);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, @Nullable Intent data) {
        for (ActivityEventListener l : mActivityEventListeners) {
            l.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void onNewIntent(@Nullable Activity activity, Intent intent) {
        mCurrentActivity = activity == null ? null : new WeakReference<>(activity);
        for (ActivityEventListener l : mActivityEventListeners) {
            l.onNewIntent(intent);
        }
    }

    /**
     * Only records the activity. React Native also notifies its lifecycle listeners here.
     */
    public void onHostResume(@Nullable Activity activity) {
        mCurrentActivity = activity == null ? null : new WeakReference<>(activity);
    }

    public boolean hasCurrentActivity() {
        return getCurrentActivity() != null;
    }

    public @Nullable Activity getCurrentActivity() {
        return mCurrentActivity == null ? null : mCurrentActivity.get();
    }
}
