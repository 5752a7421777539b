/* Stand-in for React Native (com.facebook.react, not loadable here: it needs its JNI/Hermes native libraries). A host program only: no JS engine runs. */
package com.facebook.react.bridge;

import androidx.annotation.Nullable;

/** The result of a native module method, settled once by resolve or reject. */
public interface Promise {
    void resolve(@Nullable Object value);

    void reject(String code, @Nullable String message);

    void reject(String code, @Nullable String message, @Nullable Throwable throwable);
}
