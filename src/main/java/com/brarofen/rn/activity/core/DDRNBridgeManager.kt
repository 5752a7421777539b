/*
 * Caches React Native instance managers by a normalized bundle key, so screens that load the same
 * bundle share one engine. acquire creates or reuses an entry and raises its reference count and
 * usage sequence. releaseBridge lowers the count and pauses the host when the count reaches zero.
 * Both paths then run eviction, which destroys the least recently used idle entries once the cache
 * is above its limit. The three key-indexed maps are only touched while holding one lock, so
 * callers should pair each acquire with a releaseBridge that uses bridgeKey(hostSpec).
 */
package com.brarofen.rn.activity.core

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.facebook.react.ReactInstanceManager
import com.brarofen.rn.observability.DDRNObservability
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicLong

/**
 * React Native Bridge 级缓存与复用管理器。
 *
 * 设计原则：
 * 1. 统一按 hostSpec 生成 bridgeKey（对下载 URL 做 query 归一化，避免动态参数导致无效重建）；
 * 2. 引用计数归零后不立即销毁，进入空闲池；
 * 3. LRU-lite 按全局序列淘汰（非时间戳）。
 */
internal object DDRNBridgeManager {
    private const val TAG = "DDRNBridgeManager"
    private const val PREFS_NAME = "dd_rn_bridge"
    private const val KEY_MAX_BRIDGE_COUNT = "DDRNMaxBridgeCount"
    private const val DEFAULT_MAX_BRIDGE_COUNT = 5
    private const val DIAG_TAG = "DDRN_RN"

    /**
     * The weak activity reference is read only on release, to reach an application context for the
     * limit setting.
     */
    private data class CachedBridgeEntry(
        val manager: ReactInstanceManager,
        var lastActivity: WeakReference<AppCompatActivity>?,
    )

    /** 全局递增序列号：每次 acquire 命中或创建 +1，用于 LRU 淘汰排序。 */
    private val usageSeq = AtomicLong(0)

    /**
     * Guards bridges, refCounts and lastUsedSeq together, and destroyEntry removes a key from all
     * three.
     */
    private val lock = Any()
    private val bridges = linkedMapOf<String, CachedBridgeEntry>()
    private val refCounts = hashMapOf<String, Int>()
    /** bridgeKey → 最后使用序列号（由 acquire 更新）。 */
    private val lastUsedSeq = hashMapOf<String, Long>()

    /**
     * 返回当前全部活跃 bridge 的 ReactInstanceManager 快照。
     */
    fun getActiveManagers(): List<ReactInstanceManager> = synchronized(lock) {
        bridges.values.map { it.manager }
    }

    /**
     * 获取当前全部 bridge 的 key 快照。
     */
    fun getActiveBridgeKeys(): List<String> = synchronized(lock) { bridges.keys.toList() }

    /**
     * 获取（或创建）与 [hostSpec] 对应的 ReactInstanceManager，并为该 bridge 增加引用计数。
     */
    fun acquire(
        activity: AppCompatActivity,
        hostSpec: RNHostSpec,
    ): ReactInstanceManager {
        val key = bridgeKey(hostSpec)
        synchronized(lock) {
            // The sequence is taken inside the lock, so its order matches the order of map updates
            // that eviction relies on.
            val seq = usageSeq.incrementAndGet()
            val entry = bridges[key]
            if (entry == null) {
                Log.i(DIAG_TAG, "bridge create key=$key module=${hostSpec.moduleName}")
                val manager = RNHostEngine.createReactInstanceManager(activity, hostSpec)
                bridges[key] = CachedBridgeEntry(
                    manager = manager,
                    lastActivity = WeakReference(activity),
                )
                refCounts[key] = 1
                lastUsedSeq[key] = seq
                DDRNObservability.logBridgeCreate(key, key, 1)
                // Eviction only removes idle entries, so this new entry with count 1 survives even
                // if the cache stays over the limit.
                evictIfNeeded(activity.applicationContext)
                return manager
            }

            refCounts[key] = (refCounts[key] ?: 0) + 1
            lastUsedSeq[key] = seq
            entry.lastActivity = WeakReference(activity)
            Log.i(DIAG_TAG, "bridge reuse key=$key ref=${refCounts[key] ?: 0}")
            DDRNObservability.logBridgeReuse(key, key, refCounts[key] ?: 0)
            return entry.manager
        }
    }

    /**
     * 释放某个 Activity 对 bridge 的引用，并执行淘汰策略。
     */
    fun releaseBridge(bridgeKey: String) {
        synchronized(lock) {
            // For an unknown key, any stale count is dropped and nothing else happens.
            val entry = bridges[bridgeKey] ?: run {
                refCounts.remove(bridgeKey)
                return
            }
            // A missing count is treated as 1. An extra release on an idle entry gives -1, which
            // is clamped back to 0 and pauses it again.
            val remaining = (refCounts[bridgeKey] ?: 1) - 1
            if (remaining <= 0) {
                refCounts[bridgeKey] = 0
                // The idle manager is paused but kept cached, so a later acquire with the same key
                // reuses it.
                runCatching { entry.manager.onHostPause() }
                    .onFailure { Log.w(TAG, "onHostPause idle failed key=$bridgeKey", it) }
                Log.d(DIAG_TAG, "bridge idle key=$bridgeKey")
            } else {
                refCounts[bridgeKey] = remaining
                Log.d(DIAG_TAG, "bridge release key=$bridgeKey ref=$remaining")
            }
            // If the activity has been collected, the context is null and the limit falls back to
            // the default of 5.
            evictIfNeeded(entry.lastActivity?.get()?.applicationContext)
        }
    }

    /**
     * 立即销毁指定 bridgeKey 的缓存 bridge（若仍存在）。
     */
    fun invalidate(bridgeKey: String) {
        synchronized(lock) {
            destroyEntry(bridgeKey)
        }
    }

    /**
     * 与 [invalidate] 等价，以 [hostSpec] 入参便于调用方不手写 bridgeKey。
     */
    fun invalidate(hostSpec: RNHostSpec) {
        invalidate(bridgeKey(hostSpec))
    }

    /**
     * 销毁全部缓存条目。
     */
    fun invalidateAll() {
        synchronized(lock) {
            val keys = bridges.keys.toList()
            keys.forEach { destroyEntry(it) }
        }
    }

    /**
     * 生成 bridge 唯一键：
     * 1. 下载来源按 scheme/host/path + 排序后的非动态 query 归一化；
     * 2. 过滤常见随机参数（ctx/_/timestamp/random/nonce/cachebuster/t），避免 bridge 无谓重建；
     * 3. 过滤动态参数后 query 若为空，则不拼接尾部 `?`。
     */
    fun bridgeKey(hostSpec: RNHostSpec): String {
        return when (val source = hostSpec.source) {
            is RNBundleSource.Asset -> "asset://${source.bundleAssetName}"
            is RNBundleSource.Metro -> "metro://${source.mainModulePath}"
            is RNBundleSource.DownloadedFileFromUrl -> normalizedDownloadBridgeKey(source.bundleUrl)
        }
    }

    private fun normalizedDownloadBridgeKey(bundleUrl: String): String {
        return runCatching {
            val uri = Uri.parse(bundleUrl)
            // A URL with no scheme is used unchanged as its own key.
            val scheme = uri.scheme?.lowercase() ?: return bundleUrl
            val host = uri.host?.lowercase().orEmpty()
            // Uri reports -1 when there is no explicit port, and then the port is left out.
            val port = if (uri.port == -1) "" else ":${uri.port}"
            val path = uri.path.orEmpty()

            val ignoredQueryKeys = setOf(
                "ctx", "_", "timestamp", "random", "nonce", "cachebuster", "t",
            )
            val normalizedQuery = uri.queryParameterNames
                .filter { it.lowercase() !in ignoredQueryKeys }
                .sorted()
                .flatMap { key ->
                    uri.getQueryParameters(key).map { value -> key to value }
                }
                .sortedWith(compareBy({ it.first }, { it.second }))
                .joinToString("&") { (key, value) -> "$key=$value" }

            if (normalizedQuery.isEmpty()) {
                "$scheme://$host$port$path"
            } else {
                "$scheme://$host$port$path?$normalizedQuery"
            }
        }.getOrElse { bundleUrl }
    }

    private fun maxBridgeCount(context: Context?): Int {
        val settingValue = context
            ?.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            ?.getInt(KEY_MAX_BRIDGE_COUNT, 0)
            ?: 0
        // A stored value of zero or below counts as unset.
        return if (settingValue > 0) settingValue else DEFAULT_MAX_BRIDGE_COUNT
    }

    private fun evictIfNeeded(context: Context?) {
        val maxCount = maxBridgeCount(context)
        if (bridges.size <= maxCount) {
            return
        }
        // Only entries with a count of 0 are candidates, oldest sequence first. A key with no
        // sequence sorts first as 0.
        val idleKeys = refCounts.filterValues { it == 0 }.keys.sortedBy { lastUsedSeq[it] ?: 0L }
        if (idleKeys.isEmpty()) {
            return
        }
        var nextSize = bridges.size
        // Destruction stops once the size reaches the limit. If the idle entries run out first,
        // the cache stays above the limit.
        idleKeys.forEach { key ->
            if (nextSize <= maxCount) {
                return
            }
            destroyEntry(key)
            nextSize--
        }
    }

    private fun destroyEntry(bridgeKey: String) {
        // Removing the key from the maps before calling destroy means a destroy that throws still
        // drops the entry.
        val entry = bridges.remove(bridgeKey) ?: return
        refCounts.remove(bridgeKey)
        lastUsedSeq.remove(bridgeKey)
        runCatching { entry.manager.destroy() }
            .onFailure { Log.w(TAG, "destroy bridge failed key=$bridgeKey", it) }
        Log.i(DIAG_TAG, "bridge destroyed key=$bridgeKey")
    }
}
