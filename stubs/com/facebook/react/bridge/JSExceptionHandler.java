/* Stand-in for React Native (com.facebook.react, not loadable here: it needs its JNI/Hermes native libraries). A host program only: no JS engine runs. */
package com.facebook.react.bridge;

/** Handles exceptions thrown by JS or native module calls. */
public interface JSExceptionHandler {
    void handleException(Exception e);
}
