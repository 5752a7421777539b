/* Stand-in for React Native (com.facebook.react, not loadable here: it needs its JNI/Hermes native libraries). A host program only: no JS engine runs. */
package com.facebook.react.bridge;

/** Iterates over the keys of a ReadableMap. */
public interface ReadableMapKeySetIterator {
    boolean hasNextKey();

    String nextKey();
}
