/*
 * Stand-in for the Agora logging library's Logger (comes with the Agora SDKs, not served here).
 */
package io.agora.logging;

public interface Logger {
    void onLog(int level, String tag, String message);
}
