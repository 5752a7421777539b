/*
 * Wraps the AGC remote config instance in one process-wide object. initialize applies defaults
 * from a resource, attaches channel and version attributes, seeds an in-memory cache from the
 * merged values and reports them. fetchConfig then pulls cloud values with no interval, applies
 * them, rebuilds the cache and reports again. The typed getters read the cache first, fall back to
 * the config on a miss and store what they read. initialize must succeed before fetchConfig will
 * run, but the getters work without it because config is created lazily.
 */
package com.brarofen.android.agc

import android.content.Context
import com.huawei.agconnect.remoteconfig.AGConnectConfig
import com.huawei.agconnect.remoteconfig.ConfigValues
import com.brarofen.android.uitl.AppUtil
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.apm.even.ApmEvenHelper
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.JvmStatic
import timber.log.Timber

/**
 * 华为云远程配置帮助类
 * 封装AGC Remote Config的常用操作
 */
object RemoteConfigHelper {

    /**
     * Used both as the Timber tag and as the "module" value in the content report.
     */
    private
    const val TAG = "RemoteConfigHelper"

    /**
     * Set only after defaults, attributes and cache seeding all succeed. If any of them throws,
     * the flag stays false, so a later initialize call retries the whole block.
     */
    @Volatile
    private var isInitialized = false

    /**
     * 延迟初始化AGConnectConfig
     */
    private val config: AGConnectConfig by lazy {
        // The first access of config from any method, including a getter, creates the instance.
        // Kotlin's default lazy is synchronized, so only one instance is created.
        Timber.tag(TAG).d("Lazy initializing AGConnectConfig")
        AGConnectConfig.getInstance()
    }

    // 内存缓存，用于存储已获取的配置值
    private val memoryCache = ConcurrentHashMap<String, Any>()

    /**
     * 初始化远程配置，设置默认值
     */
    @JvmStatic
    fun initialize(context: Context, defaultResId: Int) {
        // Repeat calls return here, so defaults are not applied again and no second "launch"
        // report is sent.
        if (isInitialized) {
            Timber.tag(TAG).d("RemoteConfig already initialized")
            return
        }

        // Any exception is logged and swallowed. The caller gets no signal, and fetchConfig keeps
        // failing with reason "uninitialized".
        try {
            // 加载默认配置
            config.applyDefault(defaultResId)
            // Set before isInitialized becomes true, so the attributes are already in place before
            // fetchConfig can first reach config.fetch.
            val campaignAttributes = mapOf<String, String>(
                "channel" to AppUtil.getUMChannelCode(),
                "appcode" to AppUtil.getVersionName(),
            )
            config.setCustomAttributes(campaignAttributes)
            // 将默认值也加载到内存缓存中
            loadDefaultConfigToCache()

            isInitialized = true
            Timber.tag(TAG).i("RemoteConfig initialized with defaults")
            // Sends the content report with reportType "launch".
            logAndReportContent(true)
        } catch (e: Exception) {
            Timber.tag(TAG).e("RemoteConfig Failed to initialize remote config: ${e.message}")
        }
    }

    /**
     * 从云端获取最新配置
     * @param forceRefresh 是否强制刷新（未使用，总是不限时间间隔获取）
     * @param onSuccess 获取成功的回调
     * @param onFailure 获取失败的回调
     */
    @JvmStatic
    fun fetchConfig(
        context: Context,
        forceRefresh: Boolean = false,
        onSuccess: ((ConfigValues) -> Unit)? = null,
        onFailure: ((Exception) -> Unit)? = null
    ) {
        // context and forceRefresh are not read. Before initialization, the failure is sent as an
        // APM event and as an IllegalStateException to onFailure, and nothing is fetched.
        if (!isInitialized) {
            val exception = IllegalStateException("RemoteConfig not initialized")
            Timber.tag(TAG).e("RemoteConfig not initialized, call initialize() first")
            ApmEvenHelper.dotUserEven("RemoteConfigUpdate", mapOf("result" to "failed", "reason" to "uninitialized"), mapOf("success" to 0.0))
            onFailure?.invoke(exception)
            return
        }

        // Because fetch(0) sets a zero minimum interval, every call goes to the cloud.
        Timber.tag(TAG).d("RemoteConfig fetching config from cloud (no interval limit)")
        // 获取配置，不设置最小时间间隔限制
        config.fetch(0).addOnSuccessListener { configValues ->
            Timber.tag(TAG).i("Config fetched successfully from cloud")
            // 应用配置
            config.apply(configValues)
            // 更新内存缓存
            updateMemoryCache()
            // apply and the cache rebuild both happen before onSuccess, so getters called inside
            // the callback already return the new values.
            Timber.tag(TAG).d("RemoteConfig applied and cached successfully")
            ApmEvenHelper.dotUserEven("RemoteConfigUpdate", mapOf("result" to "success"), mapOf("success" to 1.0))
            logAndReportContent(false)
            onSuccess?.invoke(configValues)
        }.addOnFailureListener { e ->
            Timber.tag(TAG).e("RemoteConfig failed to fetch config: ${e.message}")
            // Every fetch failure is labelled "networkError" whatever its cause. The applied
            // values and the cache stay as they were.
            ApmEvenHelper.dotUserEven("RemoteConfigUpdate", mapOf("result" to "failed", "reason" to "networkError"), mapOf("success" to 0.0))
            onFailure?.invoke(e)
        }
    }

    /**
     * 获取字符串值
     */
    @JvmStatic
    fun getString(key: String, defaultValue: String = ""): String {
        // 先从缓存中获取
        val cachedValue = memoryCache[key]
        // A cached value of another type counts as a miss and is overwritten. For example, if a
        // Long 5 is cached, this reads the string form and caches a String, so the next getLong
        // misses and rewrites the entry again.
        if (cachedValue is String) {
            return cachedValue
        }

        // 缓存未命中时，从config中获取并缓存
        try {
            // defaultValue is returned only when this call throws, and it is never cached.
            val value = config.getValueAsString(key)
            memoryCache[key] = value
            return value
        } catch (e: Exception) {
            Timber.tag(TAG).e("RemoteConfig failed to get string value for key: $key, ${e.message}")
            return defaultValue
        }
    }

    /**
     * 获取布尔值
     */
    @JvmStatic
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        // 先从缓存中获取
        val cachedValue = memoryCache[key]
        if (cachedValue is Boolean) {
            return cachedValue
        }

        // 缓存未命中时，从config中获取并缓存
        try {
            val value = config.getValueAsBoolean(key)
            memoryCache[key] = value
            return value
        } catch (e: Exception) {
            Timber.tag(TAG).e("RemoteConfig failed to get boolean value for key: $key, ${e.message}")
            return defaultValue
        }
    }

    /**
     * 获取长整型值
     */
    @JvmStatic
    fun getLong(key: String, defaultValue: Long = 0L): Long {
        // 先从缓存中获取
        val cachedValue = memoryCache[key]
        if (cachedValue is Long) {
            return cachedValue
        }
        // An Int seeded into the cache from getMergedAll is widened instead of causing a miss.
        if (cachedValue is Int) {
            return cachedValue.toLong()
        }

        // 缓存未命中时，从config中获取并缓存
        try {
            val value = config.getValueAsLong(key)
            memoryCache[key] = value
            return value
        } catch (e: Exception) {
            Timber.tag(TAG).e("RemoteConfig failed to get long value for key: $key, ${e.message}")
            return defaultValue
        }
    }

    /**
     * 获取整型值
     */
    @JvmStatic
    fun getInt(key: String, defaultValue: Int = 0): Int {
        // The Long is narrowed, so out-of-range values wrap. For example, 4294967297L becomes 1.
        return getLong(key, defaultValue.toLong()).toInt()
    }

    /**
     * 获取双精度浮点值
     */
    @JvmStatic
    fun getDouble(key: String, defaultValue: Double = 0.0): Double {
        // 先从缓存中获取
        val cachedValue = memoryCache[key]
        if (cachedValue is Double) {
            return cachedValue
        }
        // A Float in the cache is widened to Double instead of causing a miss.
        if (cachedValue is Float) {
            return cachedValue.toDouble()
        }

        // 缓存未命中时，从config中获取并缓存
        try {
            val value = config.getValueAsDouble(key)
            memoryCache[key] = value
            return value
        } catch (e: Exception) {
            Timber.tag(TAG).e("RemoteConfig failed to get double value for key: $key, ${e.message}")
            return defaultValue
        }
    }

    /**
     * 获取 字符串数组
     */
    @JvmStatic
    fun getStrArray(key: String): Array<String>? {
        // 先从缓存中获取
        val cachedValue = memoryCache[key]
        // Only ByteArray entries are hits. They are parsed again on every call, and a parse error
        // here is not caught, so it reaches the caller.
        if (cachedValue is ByteArray) {
            return convertFromJson(cachedValue)
        }

        // 缓存未命中时，从config中获取并缓存
        try {
            // The bytes are cached before parsing. If parsing fails, this call returns null, but
            // the next call takes the cached path above, and there the error propagates.
            val byteArray = config.getValueAsByteArray(key)
            memoryCache[key] = byteArray
            return convertFromJson(byteArray)
        } catch (e: Exception) {
            Timber.tag(TAG).e("RemoteConfig failed to get StrArray value for key: $key, ${e.message}")
            return null
        }
    }

    /**
     * Decodes the bytes as UTF-8 and parses the text as a JSON array of strings through GsonUtil.
     * The function is public, so callers can parse bytes they already hold.
     */
    @JvmStatic
    fun convertFromJson(byteArray: ByteArray): Array<String> {
        try {
            val jsonString = String(byteArray, Charset.forName("UTF-8"))
            return GsonUtil.fromJson(jsonString, Array<String>::class.java)
        } catch (e: UnsupportedEncodingException) {
            throw RuntimeException("UTF-8编码不支持", e)
        }
    }

    /**
     * 获取所有配置值
     */
    @JvmStatic
    fun getAllValues(): Map<String, Any?> {
        // Reads the config's merged map directly, not the cache. Returns an empty map on error.
        return try {
            config.getMergedAll()
        } catch (e: Exception) {
            Timber.tag(TAG).e("RemoteConfig failed to get all values: ${e.message}")
            emptyMap()
        }
    }

    /**
     * 加载默认配置到内存缓存
     */
    private fun loadDefaultConfigToCache() {
        // Adds entries without clearing first. Only initialize calls this, when the cache holds at
        // most what earlier getter calls stored.
        try {
            // 获取所有配置（包括默认配置）并缓存
            memoryCache.putAll(config.getMergedAll())
            Timber.tag(TAG).d("RemoteConfig loaded ${config.getMergedAll().size} default configs to memory cache")
        } catch (e: Exception) {
            Timber.tag(TAG).e("RemoteConfig failed to load default config to cache: ${e.message}")
        }
    }

    /**
     * 更新内存缓存
     * 在获取新配置后调用
     */
    private fun updateMemoryCache() {
        try {
            // Clearing drops entries that getters cached for keys missing from the merged map. If
            // putAll throws after the clear, the cache stays empty and getters refill it from
            // config on demand.
            memoryCache.clear()
            // 获取合并后的所有配置（云端配置覆盖默认配置）
            memoryCache.putAll(config.getMergedAll())
            Timber.tag(TAG).d("RemoteConfig updated ${config.getMergedAll().size} configs in memory cache")
        } catch (e: Exception) {
            Timber.tag(TAG).e("RemoteConfig failed to update memory cache: ${e.message}")
        }
    }

    /**
     * 上报配置内容
     * @param isInitialLaunch 是否为初次启动
     */
    private fun logAndReportContent(isInitialLaunch: Boolean = true) {
        try {
            // "launch" comes from initialize and "update" from a successful fetch.
            val reportType = if (isInitialLaunch) "launch" else "update"
            Timber.tag(TAG).i("========== RemoteConfig $reportType"+"时配置内容 ==========")

            // 收集配置内容摘要
            val configContent = StringBuilder()
            configContent.append("reportType=$reportType")
            configContent.append(",configCount=${config.getMergedAll().size}")

            // 逐个打印配置内容到终端
            config.getMergedAll().forEach { (key, value) ->
                val valueStr = value?.toString() ?: "null"
                Timber.tag(TAG).d("RemoteConfig [$key] = $valueStr")

                // 限制长度，避免过长
                if (configContent.length < 500) {
                    configContent.append(",$key=$valueStr")
                }
            }

            // 上报配置内容
            val configMap = mutableMapOf(
                "reportType" to reportType,
                "configCount" to config.getMergedAll().size.toString(),
                "module" to TAG,
            )

            config.getMergedAll().forEach{ (key, value) ->
                configMap[key] = value?.toString() ?: "null"
            }

            val metric = mutableMapOf<String, Double>()
            // Counts the fixed keys as well. With 10 config keys and no name clashes this is 13.0.
            metric["configSize"] = configMap.size.toDouble()
            Timber.tag(TAG).i("RemoteConfigContent configMap.size:${configMap.size} metric.size:${metric.size}")
            ApmEvenHelper.dotUserEven("RemoteConfigContent", configMap.toMap(), metric.toMap())

        } catch (e: Exception) {
            // Report errors are only logged, so reporting never interrupts initialize or the fetch
            // success path.
            Timber.tag(TAG).e("Failed to log and report config content: ${e.message}")
        }
    }
}
