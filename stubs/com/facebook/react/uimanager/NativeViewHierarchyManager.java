/* Stand-in for React Native (com.facebook.react, not loadable here: it needs its JNI/Hermes native libraries). A host program only: no JS engine runs. */
package com.facebook.react.uimanager;

import android.util.SparseArray;
import android.view.View;

/** Keeps the native views by their React tag. */
public class NativeViewHierarchyManager {
    private final SparseArray<View> mTagsToViews = new SparseArray<>();

    public synchronized void addView(int tag, View view) {
        view.setId(tag);
        mTagsToViews.put(tag, view);
    }

    public synchronized void dropView(int tag) {
        mTagsToViews.remove(tag);
    }

    public synchronized View resolveView(int tag) {
        View view = mTagsToViews.get(tag);
        if (view == null) {
            throw new IllegalStateException("Trying to resolve view with tag " + tag + " which doesn't exist");
        }
        return view;
    }
}
