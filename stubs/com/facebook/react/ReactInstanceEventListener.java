/* Stand-in for React Native (com.facebook.react, not loadable here: it needs its JNI/Hermes native libraries). A host program only: no JS engine runs. */
package com.facebook.react;

import com.facebook.react.bridge.ReactContext;

/** Told when a React context has been created (never here: no JS engine starts). */
public interface ReactInstanceEventListener {
    void onReactContextInitialized(ReactContext context);
}
