/*
 * Stand-in for the Agora logging library's ConsoleLogger (comes with the Agora SDKs, not served
 * here): writes to the Android log.
 */
package io.agora.logging;

import android.util.Log;

public class ConsoleLogger implements Logger {
    @Override
    public void onLog(int level, String tag, String message) {
        Log.println(level, tag, message);
    }
}
