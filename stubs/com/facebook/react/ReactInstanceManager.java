/* Stand-in for React Native (com.facebook.react, not loadable here: it needs its JNI/Hermes native libraries). A host program only: no JS engine runs. */
package com.facebook.react;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the settings the builder collected and the host's lifecycle. It creates no React context
 * (no JS engine here), so currentReactContext stays null; back presses go straight to the host's
 * default back handler, as React does when no context exists.
 */
public class ReactInstanceManager {
    private final ReactInstanceManagerBuilder mSettings;
    private final List<ReactInstanceEventListener> mListeners = new CopyOnWriteArrayList<>();
    private @Nullable DefaultHardwareBackBtnHandler mDefaultBackButtonImpl;
    private @Nullable Activity mCurrentActivity;
    private boolean mDestroyed;

    ReactInstanceManager(ReactInstanceManagerBuilder settings) {
        mSettings = settings;
        mCurrentActivity = settings.mCurrentActivity;
    }

    public static ReactInstanceManagerBuilder builder() {
        return new ReactInstanceManagerBuilder();
    }

    public List<ReactPackage> getPackages() {
        return mSettings.mPackages;
    }

    public @Nullable ReactContext getCurrentReactContext() {
        return null;
    }

    public void addReactInstanceEventListener(ReactInstanceEventListener listener) {
        mListeners.add(listener);
    }

    public void removeReactInstanceEventListener(ReactInstanceEventListener listener) {
        mListeners.remove(listener);
    }

    public void onHostResume(@Nullable Activity activity, @Nullable DefaultHardwareBackBtnHandler defaultBackButtonImpl) {
        mCurrentActivity = activity;
        mDefaultBackButtonImpl = defaultBackButtonImpl;
    }

    public void onHostPause() {
        mDefaultBackButtonImpl = null;
    }

    public void onHostPause(@Nullable Activity activity) {
        if (activity == mCurrentActivity) {
            onHostPause();
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, @Nullable Intent data) {
        // Results go to the context's activity event listeners; there is no context.
    }

    public void onNewIntent(@Nullable Intent intent) {
        // Handed to the context's listeners; there is no context.
    }

    public void onBackPressed() {
        DefaultHardwareBackBtnHandler handler = mDefaultBackButtonImpl;
        if (handler != null) {
            handler.invokeDefaultOnBackPressed();
        }
    }

    public void showDevOptionsDialog() {
        // Developer support needs the packager connection of a running JS engine.
    }

    public void destroy() {
        mDestroyed = true;
        mCurrentActivity = null;
        mDefaultBackButtonImpl = null;
        mListeners.clear();
    }

    public boolean isDestroyed() {
        return mDestroyed;
    }
}
