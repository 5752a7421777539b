/*
 * Stand-in for the APM SDK's activity agent (an outside APM reporting service that can't be had
 * here): takes the start and end of each traced activity method and reports nothing.
 */
package com.bytedance.apm.agent.v2.instrumentation;

public class ActivityAgent {
    public static void onTrace(String activityName, String method, boolean isStart) {
    }
}
