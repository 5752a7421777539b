/*
 * Stand-in for the APM Insight SDK's event agent (an outside APM reporting service that can't be
 * had here): takes the custom events and reports nothing.
 */
package com.bytedance.apm.insight;

import java.util.Map;

public class ApmInsightAgent {
    public static void monitorEvent(String serviceName, Map<String, String> dimension, Map<String, Double> metric) {
    }
}
