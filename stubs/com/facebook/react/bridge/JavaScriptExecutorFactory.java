/* Stand-in for React Native (com.facebook.react, not loadable here: it needs its JNI/Hermes native libraries). A host program only: no JS engine runs. */
package com.facebook.react.bridge;

/** Creates the JS executor of a React instance. */
public interface JavaScriptExecutorFactory {
}
