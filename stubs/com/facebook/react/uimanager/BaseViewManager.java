/* Stand-in for React Native (com.facebook.react, not loadable here: it needs its JNI/Hermes native libraries). A host program only: no JS engine runs. */
package com.facebook.react.uimanager;

import android.view.View;

/** A ViewManager with the common view properties. */
public abstract class BaseViewManager<T extends View, C> extends ViewManager<T, C> {
}
