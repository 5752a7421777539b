/*
 * Stand-in for the APM SDK's launch trace (an outside APM reporting service that can't be had
 * here): takes the launch spans and reports nothing.
 */
package com.bytedance.apm.trace;

public class LaunchTrace {
    public static void startSpan(String spanName) {
    }

    public static void endSpan(String spanName) {
    }
}
