/*
 * Tracks one React Native page load and reports exactly one outcome: first render, load failure,
 * or white-screen timeout. start builds the session and mounts it, which resolves the bundle,
 * publishes the session in activeSessions and the bundle context registry, and installs a
 * process-wide ReactMarker listener once. CONTENT_APPEARED markers reach the matching session
 * through that listener, and onReactContextInitialized arms a 20-second probe that reports a
 * failure if no content has appeared. The finished flag makes the first reported outcome final,
 * and onUnmount cancels the probe and removes the session from both registries.
 */
package com.brarofen.rn.observability

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.facebook.react.bridge.ReactMarker
import com.facebook.react.bridge.ReactMarkerConstants
import com.brarofen.rn.activity.core.RNHostSpec
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * 宿主 RN 页面观测会话：记录 Bundle 解析、首帧渲染与加载失败，并在白屏超时时兜底上报。
 */
class DDRNHostObservabilitySession private constructor(
    val routeId: String,
    val moduleName: String,
    private val hostSpec: RNHostSpec
) {
    /**
     * Taken at construction and passed to logFirstRender as the load start time.
     */
    private val loadStartedAtMs = SystemClock.elapsedRealtime()
    private val mainHandler = Handler(Looper.getMainLooper())
    private var resolve: DDRNBundleResolve.Result? = null
    /**
     * Once true, no further outcome is logged; the flag is read from the marker listener and the
     * main-thread probe.
     */
    @Volatile
    private var finished = false
    @Volatile
    private var hasReactContextInitialized = false
    @Volatile
    private var rootViewTag = 0

    /**
     * Reports only when the React context has initialized and no outcome has been recorded yet.
     */
    private val whiteScreenProbe = Runnable {
        if (finished || !hasReactContextInitialized) return@Runnable
        onLoadFail(
            WhiteScreenTimeoutException(
                "RN content did not appear within ${WHITE_SCREEN_PROBE_MS}ms module=$moduleName"
            )
        )
    }

    fun onMount(context: Context) {
        val resolved = DDRNBundleResolve.resolve(context, hostSpec)
        resolve = resolved
        // From here until onUnmount, the global marker listener and onBridgeException can reach
        // this session.
        activeSessions[routeId] = this
        ensureGlobalMarkerListener()
        DDRNObservability.logBundleResolve(moduleName, routeId, resolved.source, resolved.url)
        // A context is registered only when a URL resolved, which lets trace building find bundle
        // details by module name.
        resolved.url?.let { url ->
            DDRNBundleContextRegistry.register(
                DDRNBundleContext(
                    moduleName = moduleName,
                    routeId = routeId,
                    bundleURL = url,
                    bundleName = resolved.bundleName,
                    resolveSource = resolved.source
                )
            )
        }
    }

    fun scheduleWhiteScreenProbe() {
        // Without a resolved URL no probe is armed; cancelling first restarts the 20-second window
        // instead of stacking callbacks.
        if (finished || resolve?.url == null) return
        cancelWhiteScreenProbe()
        mainHandler.postDelayed(whiteScreenProbe, WHITE_SCREEN_PROBE_MS)
    }

    fun onReactContextInitialized() {
        hasReactContextInitialized = true
        scheduleWhiteScreenProbe()
    }

    /**
     * Non-positive tags are ignored, so any earlier valid tag is kept.
     */
    fun onReactRootViewReady(rootViewTag: Int) {
        if (rootViewTag > 0) {
            this.rootViewTag = rootViewTag
        }
    }

    /**
     * Setting finished makes late markers or probe runs no-ops.
     */
    fun onUnmount() {
        cancelWhiteScreenProbe()
        finished = true
        activeSessions.remove(routeId)
        DDRNBundleContextRegistry.unregister(routeId)
    }

    fun onLoadFail(error: Throwable?) {
        if (finished) return
        cancelWhiteScreenProbe()
        // Falls back to the spec's bundle URL and then to "unknown", so a failure is always
        // logged.
        val url = resolve?.url ?: DDRNBundleResolve.bundleUrl(hostSpec) ?: "unknown"
        DDRNObservability.logLoadFail(moduleName, routeId, url, error)
        finished = true
    }

    internal fun onContentAppeared(tag: String, instanceKey: Int) {
        if (finished || tag != moduleName) return
        // 已知根视图 tag 时，忽略其他实例的首帧事件
        val expectedTag = rootViewTag
        // For example, with rootViewTag 11 an instanceKey of 13 is ignored, while 0 or 11 is
        // accepted.
        if (expectedTag > 0 && instanceKey > 0 && instanceKey != expectedTag) {
            return
        }
        onFirstRender()
    }

    private fun onFirstRender() {
        if (finished) return
        cancelWhiteScreenProbe()
        // With no URL at all this returns without logging or setting finished, so a later event
        // can still report an outcome.
        val url = resolve?.url ?: DDRNBundleResolve.bundleUrl(hostSpec) ?: return
        DDRNObservability.logFirstRender(moduleName, routeId, url, loadStartedAtMs)
        finished = true
    }

    private fun cancelWhiteScreenProbe() {
        mainHandler.removeCallbacks(whiteScreenProbe)
    }

    companion object {
        private const val WHITE_SCREEN_PROBE_MS = 20_000L

        private val activeSessions = ConcurrentHashMap<String, DDRNHostObservabilitySession>()

        @Volatile
        private var globalMarkerListenerRegistered = false

        /**
         * A single listener is shared by every session; each session filters events by module name
         * and root tag.
         */
        private val globalMarkerListener = ReactMarker.MarkerListener { name, tag, instanceKey ->
            if (name != ReactMarkerConstants.CONTENT_APPEARED) return@MarkerListener
            if (tag.isNullOrBlank()) return@MarkerListener
            activeSessions.values.forEach { session ->
                session.onContentAppeared(tag, instanceKey)
            }
        }

        /**
         * Double-checked locking ensures the listener is added to ReactMarker at most once per
         * process.
         */
        private fun ensureGlobalMarkerListener() {
            if (globalMarkerListenerRegistered) return
            synchronized(DDRNHostObservabilitySession::class.java) {
                if (globalMarkerListenerRegistered) return
                ReactMarker.addListener(globalMarkerListener)
                globalMarkerListenerRegistered = true
            }
        }

        fun start(
            context: Context,
            hostSpec: RNHostSpec,
            launchOptions: Bundle?
        ): DDRNHostObservabilitySession {
            val routeId = resolveRouteId(launchOptions)
            val session = DDRNHostObservabilitySession(
                routeId = routeId,
                moduleName = hostSpec.moduleName,
                hostSpec = hostSpec
            )
            session.onMount(context)
            return session
        }

        /**
         * Only sessions still loading, before React context initialization, treat a bridge
         * exception as a load failure.
         */
        fun onBridgeException(moduleName: String, error: Exception) {
            activeSessions.values
                .filter { it.moduleName == moduleName && !it.finished && !it.hasReactContextInitialized }
                .forEach { it.onLoadFail(error) }
        }

        /**
         * Uses route.routeId from the launch options when it is non-blank; otherwise uses a random
         * UUID.
         */
        private fun resolveRouteId(launchOptions: Bundle?): String =
            launchOptions?.getBundle("route")?.getString("routeId")?.takeIf { it.isNotBlank() }
                ?: UUID.randomUUID().toString()
    }
}
