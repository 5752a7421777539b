/* Stand-in for React Native (com.facebook.react, not loadable here: it needs its JNI/Hermes native libraries). A host program only: no JS engine runs. */
package com.facebook.react.uimanager;

import android.view.View;

import androidx.annotation.Nullable;

import java.util.Map;

/** Creates and updates the native views of one JS component. */
public abstract class ViewManager<T extends View, C> {
    public abstract String getName();

    protected abstract T createViewInstance(ThemedReactContext reactContext);

    public T createView(ThemedReactContext reactContext) {
        return createViewInstance(reactContext);
    }

    public @Nullable Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        return null;
    }
}
