/*
 * Stand-in for the APM SDK's application agent (an outside APM reporting service that can't be had
 * here): records the start and end of each traced application method and reports nothing.
 */
package com.bytedance.apm.agent.v2.instrumentation;

public class AppAgent {
    public static void onTrace(String method, boolean isStart) {
    }
}
