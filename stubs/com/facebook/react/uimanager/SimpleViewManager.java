/* Stand-in for React Native (com.facebook.react, not loadable here: it needs its JNI/Hermes native libraries). A host program only: no JS engine runs. */
package com.facebook.react.uimanager;

import android.view.View;

/** A ViewManager for views without React children. */
public abstract class SimpleViewManager<T extends View> extends BaseViewManager<T, Object> {
}
