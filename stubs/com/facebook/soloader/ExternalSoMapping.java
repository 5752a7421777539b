/* Stand-in for React Native (com.facebook.react, not loadable here: it needs its JNI/Hermes native libraries). A host program only: no JS engine runs. */
package com.facebook.soloader;

/** Maps a library name to the merged library that holds it. */
public interface ExternalSoMapping {
    String mapLibName(String input);
}
