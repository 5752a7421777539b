/* Stand-in for React Native (com.facebook.react, not loadable here: it needs its JNI/Hermes native libraries). A host program only: no JS engine runs. */
package com.facebook.soloader;

import android.content.Context;

import androidx.annotation.Nullable;

/** Native library loader: remembers that it was initialised; no native library loads on this JVM. */
public class SoLoader {
    private static volatile boolean sInitialized;
    private static @Nullable ExternalSoMapping sExternalSoMapping;

    public static void init(Context context, @Nullable ExternalSoMapping externalSoMapping) {
        sExternalSoMapping = externalSoMapping;
        sInitialized = true;
    }

    public static boolean isInitialized() {
        return sInitialized;
    }
}
