/*
 * Sends a named custom event to ApmInsightAgent.monitorEvent after callers fill a string dimension
 * map and a double metric map through optional callbacks. Each call takes the current thread's
 * maps, clears them, lets the writers fill them, and sends only if either map holds data. Both
 * thread-local entries are removed in finally, whether the send succeeded, was skipped or threw.
 */
package com.brarofen.android.uitl.apm.even;

import androidx.annotation.Nullable;

import com.bytedance.apm.insight.ApmInsightAgent;

import java.util.HashMap;
import java.util.function.Consumer;

public class AmpEventHelper2 {
    /**
     * Per-thread maps, so calls on different threads never write into the same map; the remove()
     * in finally means each call starts from a newly created map.
     */
    private static final ThreadLocal<HashMap<String, String>> DIMENSION_CACHE =
            ThreadLocal.withInitial(HashMap::new);
    private static final ThreadLocal<HashMap<String, Double>> METRIC_CACHE =
            ThreadLocal.withInitial(HashMap::new);

    public static void dotUserEvent(String eventName,
                                    @Nullable Consumer<HashMap<String, String>> dimensionWriter,
                                    @Nullable Consumer<HashMap<String, Double>> metricWriter) {
        if (eventName == null || eventName.isEmpty()) {
            return;
        }

        HashMap<String, String> dimensionMap = DIMENSION_CACHE.get();
        HashMap<String, Double> metricsMap = METRIC_CACHE.get();

        // Exceptions thrown by either writer or by monitorEvent are printed and swallowed, so the
        // caller never sees them.
        try {
            dimensionMap.clear();
            metricsMap.clear();

            if (dimensionWriter != null) {
                dimensionWriter.accept(dimensionMap);
            }
            if (metricWriter != null) {
                metricWriter.accept(metricsMap);
            }

            // An empty map is passed as null; with both maps empty no event is sent at all.
            if (!dimensionMap.isEmpty() || !metricsMap.isEmpty()) {
                ApmInsightAgent.monitorEvent(eventName,
                        dimensionMap.isEmpty() ? null : dimensionMap,
                        metricsMap.isEmpty() ? null : metricsMap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // 释放 ThreadLocal 资源
            DIMENSION_CACHE.remove();
            METRIC_CACHE.remove();
        }
    }

    public static void dotUserEvent(String eventName, @Nullable Consumer<HashMap<String, Double>> metricWriter) {
        dotUserEvent(eventName, null, metricWriter);
    }
}
