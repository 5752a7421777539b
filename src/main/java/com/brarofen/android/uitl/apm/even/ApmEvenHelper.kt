/*
 * Forwards a custom event with string dimensions and numeric metrics to
 * ApmInsightAgent.monitorEvent, gated by ApmConfig.runApm.
 */
package com.brarofen.android.uitl.apm.even

import com.bytedance.apm.insight.ApmInsightAgent
import com.brarofen.commonnet.amp.ApmConfig

object ApmEvenHelper {

    @JvmStatic
    fun dotUserEven(
        serviceName: String?,
        dimension: Map<String, String>,
        metric: Map<String, Double>,
    ) {
        // Null or empty service names and empty metric maps are dropped silently.
        if (!ApmConfig.runApm || serviceName.isNullOrEmpty() || metric.isEmpty()) return
        ApmInsightAgent.monitorEvent(serviceName, dimension, metric)
    }

}
