/*
 * Builds a Hermes-backed ReactInstanceManager whose bundle loading depends on the spec's source.
 * Asset sources load a packaged bundle with developer support off, and Metro sources turn
 * developer support on with a main module path. Downloaded sources get their platform query forced
 * to android and are then fetched into the activity cache while the caller waits up to 15 seconds.
 * A failed or undersized download switches to Metro with the source's fallback module.
 */
package com.brarofen.rn.activity.core

import android.net.Uri
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.facebook.hermes.reactexecutor.HermesExecutorFactory
import com.facebook.react.ReactInstanceManager
import com.facebook.react.bridge.JSBundleLoader
import com.facebook.react.common.LifecycleState
import com.facebook.react.shell.MainReactPackage
import com.brarofen.rn.host.DDRNPackage
import com.brarofen.rn.host.RNThirdPartyStubPackage
import com.brarofen.rn.observability.DDRNHostObservabilitySession
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

private const val DIAG_TAG = "DDRN_RN"

/**
 * RN 宿主引擎：根据 bundle 来源装配 ReactInstanceManager。
 */
object RNHostEngine {

    fun createReactInstanceManager(
        activity: AppCompatActivity,
        hostSpec: RNHostSpec,
    ): ReactInstanceManager {
        Log.i(DIAG_TAG, "createReactInstanceManager module=${hostSpec.moduleName} source=${hostSpec.source::class.simpleName}")
        // All sources share these packages, the Hermes executor and the exception handler. The
        // handler reports JS errors to the observability session before logging them, and the when
        // below only adds loader settings.
        val builder = ReactInstanceManager.builder()
            .setApplication(activity.application)
            .setCurrentActivity(activity)
            .setJavaScriptExecutorFactory(HermesExecutorFactory())
            .addPackage(MainReactPackage())
            .addPackage(DDRNPackage())
            .addPackage(RNThirdPartyStubPackage())
            .setInitialLifecycleState(LifecycleState.RESUMED)
            .setJSExceptionHandler { error ->
                DDRNHostObservabilitySession.onBridgeException(hostSpec.moduleName, error)
                Log.e(DIAG_TAG, "JSExceptionHandler module=${hostSpec.moduleName}: ${error.message}", error)
            }

        when (val source = hostSpec.source) {
            is RNBundleSource.Asset -> {
                Log.d(DIAG_TAG, "bundle strategy=Asset file=${source.bundleAssetName}")
                builder
                    .setUseDeveloperSupport(false)
                    .setBundleAssetName(source.bundleAssetName)
            }
            is RNBundleSource.Metro -> {
                Log.d(DIAG_TAG, "bundle strategy=Metro main=${source.mainModulePath}")
                builder
                    .setUseDeveloperSupport(true)
                    .setJSMainModulePath(source.mainModulePath)
            }
            is RNBundleSource.DownloadedFileFromUrl -> {
                val normalizedUrl = normalizeBundleUrlForAndroid(source.bundleUrl)
                Log.d(DIAG_TAG, "bundle strategy=Download url=$normalizedUrl")
                // This blocks the calling thread until the download finishes or times out. A given
                // cache key always maps to the same file, and each successful download overwrites
                // it.
                val localPath = downloadBundleToCacheSync(normalizedUrl, buildScannedBundleCachePath(activity, source.cacheKey))
                if (!localPath.isNullOrBlank()) {
                    Log.i(DIAG_TAG, "scanned bundle OK path=$localPath bytes=${java.io.File(localPath).length()} sourceUrl=$normalizedUrl")
                    builder
                        .setUseDeveloperSupport(false)
                        .setJSBundleLoader(JSBundleLoader.createFileLoader(localPath, normalizedUrl, false))
                } else {
                    // 下载失败回退：走 Metro 本地模块名
                    Log.w(DIAG_TAG, "download scanned bundle failed → fallback Metro main=${source.fallbackMainModulePath}（若未配 dev 易白屏）")
                    builder
                        .setUseDeveloperSupport(true)
                        .setJSMainModulePath(source.fallbackMainModulePath)
                }
            }
        }

        return builder.build()
    }

    private fun normalizeBundleUrlForAndroid(bundleUrl: String): String {
        return try {
            val uri = Uri.parse(bundleUrl)
            val builder = uri.buildUpon().clearQuery()
            var hasPlatform = false
            // The query is rebuilt one distinct name at a time. A platform key is replaced by a
            // single platform=android, while every other key keeps all its values, so
            // "?dev=true&platform=ios&platform=web" becomes "?dev=true&platform=android".
            uri.queryParameterNames.forEach { name ->
                if (name == QUERY_PLATFORM) {
                    builder.appendQueryParameter(QUERY_PLATFORM, PLATFORM_ANDROID)
                    hasPlatform = true
                } else {
                    uri.getQueryParameters(name).forEach { v ->
                        builder.appendQueryParameter(name, v)
                    }
                }
            }
            // Without a platform key, it is appended last, so "index.bundle?dev=true" becomes
            // "index.bundle?dev=true&platform=android".
            if (!hasPlatform) {
                builder.appendQueryParameter(QUERY_PLATFORM, PLATFORM_ANDROID)
            }
            builder.build().toString()
        } catch (t: Throwable) {
            // Any parse or build failure returns the input unchanged, and the download then uses
            // the raw URL.
            bundleUrl
        }
    }

    private fun buildScannedBundleCachePath(activity: AppCompatActivity, cacheKey: String): String {
        // A blank key becomes rn_default, and each character outside letters, digits, underscore,
        // dot and hyphen becomes an underscore. For example, key "a/b:c" maps to
        // rn_scanned_a_b_c.bundle in the cache directory.
        val safeKey = cacheKey.ifBlank { "rn_default" }.replace(Regex("[^A-Za-z0-9_.-]"), "_")
        return java.io.File(activity.cacheDir, "rn_scanned_$safeKey.bundle").absolutePath
    }

    private const val DOWNLOAD_BUFFER_SIZE = 8 * 1024
    private const val MIN_BUNDLE_BYTES = 512L
    private const val DOWNLOAD_TIMEOUT_SEC = 15L
    private const val HTTP_GET = "GET"
    private const val PLATFORM_ANDROID = "android"
    private const val QUERY_PLATFORM = "platform"

    /** 同步下载，带 15 秒超时；超时/失败返回 null 触发 fallback */
    private fun downloadBundleToCacheSync(
        bundleUrl: String,
        cachePath: String,
    ): String? {
        // A fresh single-thread executor per call lets the caller cap the whole download at 15
        // seconds. This cap is separate from the connection's own 8 s connect and 12 s read
        // limits.
        val executor = Executors.newSingleThreadExecutor()
        return try {
            val future = executor.submit(Callable { downloadBundleToCache(bundleUrl, cachePath) })
            // A timeout, an interruption or a task failure is caught below and gives null. A null
            // returned by the task itself passes through unchanged.
            future.get(DOWNLOAD_TIMEOUT_SEC, TimeUnit.SECONDS)
        } catch (e: Exception) {
            Log.e(DIAG_TAG, "download timeout/error url=$bundleUrl", e)
            null
        } finally {
            // This interrupts a worker still running after a timeout without waiting for it to
            // finish.
            executor.shutdownNow()
        }
    }

    /** 下载远端 bundle 到本地缓存路径；失败返回 null 触发回退逻辑 */
    private fun downloadBundleToCache(bundleUrl: String, cachePath: String): String? {
        return try {
            val conn = URL(bundleUrl).openConnection() as HttpURLConnection
            conn.connectTimeout = 8_000
            conn.readTimeout = 12_000
            conn.requestMethod = HTTP_GET
            conn.doInput = true
            conn.connect()

            val code = conn.responseCode
            // Any status outside 200–299 returns null before the cache file is opened, so an
            // earlier file for the same key is left as it was.
            if (code !in 200..299) {
                Log.e(DIAG_TAG, "HTTP $code for bundle url=$bundleUrl")
                conn.disconnect()
                return null
            }

            val file = java.io.File(cachePath)
            file.parentFile?.mkdirs()
            conn.inputStream.buffered().use { input ->
                java.io.FileOutputStream(file).use { output ->
                    input.copyTo(output, DOWNLOAD_BUFFER_SIZE)
                    output.flush()
                }
            }
            conn.disconnect()
            if (file.length() < MIN_BUNDLE_BYTES) {
                // RN bundle 不可能这么小；往往是 404 HTML / 文本错误页
                Log.e(DIAG_TAG, "bundle file too small (${file.length()} bytes), likely error HTML/empty")
                return null
            }
            file.absolutePath
        } catch (t: Throwable) {
            Log.e(DIAG_TAG, "downloadBundleToCache failed url=$bundleUrl", t)
            // Any throwable, such as a malformed URL or a write error, returns null. Bytes already
            // written to the cache file stay on disk.
            null
        }
    }
}
