/*
 * Reports React Native load telemetry: each public log method builds an ordered string dimension
 * map and passes it to emit. emit sends it as an APM user event with metrics, adds a user-path dot
 * and writes a logcat line. A resolve with no URL, a first render and a load failure also go
 * through recordLoadOutcome, which emits one rn_page_load per route id, taken from whichever of
 * those outcomes arrives first. The set of reported route ids is shared process-wide state guarded
 * by a lock and is never cleared, so later outcomes for a route that was already reported are
 * dropped.
 */
package com.brarofen.rn.observability

import android.net.Uri
import android.os.SystemClock
import android.util.Log
import com.brarofen.android.uitl.apm.dot.ApmDotHelper
import com.brarofen.android.uitl.apm.even.ApmEvenHelper
import java.util.Locale

/**
 * RN 观测点：启动解析、桥复用、首屏、失败与业务页加载。
 */
object DDRNObservability {

    private const val LOG_TAG = "DDRN"

    /**
     * Guards loadOutcomeReportedRouteIds so the check and the insert happen as one step.
     */
    private val loadOutcomeLock = Any()
    private val loadOutcomeReportedRouteIds = HashSet<String>()

    fun logBundleResolve(moduleName: String, routeId: String, source: String, url: String?) {
        val dim = linkedMapOf(
            "module" to moduleName,
            "route_id" to routeId,
            "source" to source,
            "build_type" to DDRNBuildPolicy.getBuildTypeName(),
            "metro_enabled" to if (DDRNBuildPolicy.getMetroEnabled()) "1" else "0",
        )
        // A null URL is recorded as scheme "none" and url "nil", the same values recordLoadOutcome
        // uses.
        if (url != null) {
            dim["url_scheme"] = urlScheme(url)
            dim["url"] = truncate(url)
        } else {
            dim["url_scheme"] = "none"
            dim["url"] = "nil"
        }
        emit(
            event = "rn_bundle_resolve",
            metrics = null,
            dimension = dim,
            logLine = "module=$moduleName source=$source url=${dim["url"]}",
        )
        // A missing URL counts as a failed page load for this route, unless an outcome was already
        // recorded for it.
        if (url == null) {
            recordLoadOutcome(routeId = routeId, moduleName = moduleName, bundleUrl = null, success = false, outcome = "bundle_not_found")
        }
    }

    fun logBridgeCreate(bridgeKey: String, bundleURL: String, refCount: Int) {
        val dim = bridgeDimension(bridgeKey, bundleURL).toMutableMap()
        dim["action"] = "create"
        dim["ref_count"] = refCount.toString()
        emit(
            event = "rn_bridge_create",
            metrics = null,
            dimension = dim,
            logLine = "action=create key=${shortBridgeKey(bridgeKey)} ref=$refCount",
        )
    }

    fun logBridgeReuse(bridgeKey: String, bundleURL: String, refCount: Int) {
        val dim = bridgeDimension(bridgeKey, bundleURL).toMutableMap()
        dim["action"] = "reuse"
        dim["ref_count"] = refCount.toString()
        emit(
            event = "rn_bridge_reuse",
            metrics = null,
            dimension = dim,
            logLine = "action=reuse key=${shortBridgeKey(bridgeKey)} ref=$refCount",
        )
    }

    fun logFirstRender(moduleName: String, routeId: String, bundleURL: String, startedAtElapsedMs: Long) {
        // elapsedRealtime is monotonic; with a start of 5000 and a current time of 5350 this
        // yields 350, and a start later than now is clamped to 0.
        val elapsedMs = (SystemClock.elapsedRealtime() - startedAtElapsedMs).coerceAtLeast(0L)
        val metrics = hashMapOf("first_render_ms" to elapsedMs.toDouble())
        val dim = linkedMapOf(
            "module" to moduleName,
            "route_id" to routeId,
            "build_type" to DDRNBuildPolicy.getBuildTypeName(),
        )
        dim.putAll(bundleDimension(bundleURL))
        emit(
            event = "rn_first_render_ms",
            metrics = metrics,
            dimension = dim,
            logLine = "module=$moduleName first_render_ms=$elapsedMs",
        )
        // Reaching first render is the only success outcome.
        recordLoadOutcome(routeId = routeId, moduleName = moduleName, bundleUrl = bundleURL, success = true, outcome = "first_render")
    }

    fun logLoadFail(moduleName: String, routeId: String, bundleURL: String, error: Throwable?) {
        val reason = loadFailReason(error)
        val dim = linkedMapOf(
            "module" to moduleName,
            "route_id" to routeId,
            "reason" to truncate(reason),
            "build_type" to DDRNBuildPolicy.getBuildTypeName(),
        )
        dim.putAll(bundleDimension(bundleURL))
        if (error != null) {
            // The error class name is the domain, and the code is always "0".
            dim["error_domain"] = error::class.java.name
            dim["error_code"] = "0"
        }
        emit(
            event = "rn_load_fail_reason",
            metrics = null,
            dimension = dim,
            logLine = "module=$moduleName reason=$reason",
        )
        recordLoadOutcome(routeId = routeId, moduleName = moduleName, bundleUrl = bundleURL, success = false, outcome = "load_fail")
    }

    private fun recordLoadOutcome(routeId: String, moduleName: String, bundleUrl: String?, success: Boolean, outcome: String) {
        // Both the lookup and the add happen under the lock, so two threads reporting the same
        // route cannot both emit.
        val shouldEmit = synchronized(loadOutcomeLock) {
            val contains = loadOutcomeReportedRouteIds.contains(routeId)
            if (!contains) {
                loadOutcomeReportedRouteIds.add(routeId)
            }
            !contains
        }
        if (!shouldEmit) {
            return
        }

        val dim = linkedMapOf(
            "module" to moduleName,
            "route_id" to routeId,
            "outcome" to outcome,
            "build_type" to DDRNBuildPolicy.getBuildTypeName(),
        )
        if (bundleUrl != null) {
            dim.putAll(bundleDimension(bundleUrl))
        } else {
            dim["url_scheme"] = "none"
            dim["url"] = "nil"
        }
        // Success is encoded as 100.0 or 0.0, so the log line shows success=100 or success=0.
        val successValue = if (success) 100.0 else 0.0
        emit(
            event = "rn_page_load",
            metrics = hashMapOf("success" to successValue),
            dimension = dim,
            logLine = "module=$moduleName outcome=$outcome success=${successValue.toInt()}",
        )
    }

    private fun emit(event: String, metrics: HashMap<String, Double>?, dimension: Map<String, String>, logLine: String) {
        // Events that pass no metrics still send a single _ping metric of 1.0.
        val m = metrics ?: hashMapOf("_ping" to 1.0)
        // The dimension is copied into a new HashMap, because callers pass read-only or linked
        // maps.
        ApmEvenHelper.dotUserEven(event, HashMap(dimension), m)
        ApmDotHelper.dotUserPath("RN业务模块", "[$event] $logLine")
        Log.i(LOG_TAG, "[$event] $logLine")
    }

    private fun bridgeDimension(bridgeKey: String, bundleURL: String): Map<String, String> {
        val dim = linkedMapOf("bridge_key" to shortBridgeKey(bridgeKey))
        dim.putAll(bundleDimension(bundleURL))
        return dim
    }

    private fun bundleDimension(bundleURL: String): Map<String, String> {
        return mapOf(
            "url_scheme" to urlScheme(bundleURL),
            "url" to truncate(bundleURL),
        )
    }

    private fun urlScheme(url: String): String {
        return runCatching { Uri.parse(url).scheme?.lowercase(Locale.ROOT) }.getOrNull() ?: "unknown"
    }

    private fun shortBridgeKey(bridgeKey: String): String {
        val parsed = runCatching { Uri.parse(bridgeKey) }.getOrNull()
        if (parsed?.path?.isNotEmpty() == true) {
            return parsed.lastPathSegment?.takeIf { it.isNotEmpty() }
                ?: parsed.host
                ?: "bridge"
        }
        return truncate(bridgeKey, maxLength = 80)
    }

    private fun loadFailReason(error: Throwable?): String {
        if (error == null) {
            return "unknown"
        }
        val message = error.message?.trim().orEmpty()
        // An IOException with message " timeout " gives "java.io.IOException#0:timeout". A blank
        // message drops the colon part.
        return if (message.isEmpty()) "${error::class.java.name}#0" else "${error::class.java.name}#0:$message"
    }

    private fun truncate(value: String, maxLength: Int = 240): String {
        // Values longer than maxLength keep maxLength characters plus "...", so a 300-character
        // URL becomes 243 characters.
        return if (value.length <= maxLength) value else value.take(maxLength) + "..."
    }
}
