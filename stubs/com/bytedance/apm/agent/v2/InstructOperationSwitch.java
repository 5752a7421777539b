/*
 * Stand-in for the APM SDK's switch class (an outside crash/APM reporting service that can't be had
 * here): holds the page-load switch that the app sets.
 */
package com.bytedance.apm.agent.v2;

public class InstructOperationSwitch {
    public static boolean sPageLoadSwitch;
}
