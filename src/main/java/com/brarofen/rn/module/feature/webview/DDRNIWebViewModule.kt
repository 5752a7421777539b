/*
 * Exposes a React Native bridge method that opens a URL sent from JavaScript. openWebView first
 * normalises the loosely shaped argument through parseOpenWebViewArgs, which uses parseUrl and
 * parseJsValue and turns every parse failure into nulls. A host on the listed domains is handed to
 * the chat-room service along with the optional JavaScript payload. Any other host, or a missing
 * service, falls back to a system ACTION_VIEW intent. Failures are logged and never thrown back to
 * JavaScript.
 */
package com.brarofen.rn.module.feature.webview

import android.content.Intent
import android.net.Uri
import android.util.Log
import com.facebook.react.bridge.Dynamic
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableType
import com.brarofen.commonservice.chartroom.ChatRoomService
import com.brarofen.rn.router.ARouterUtil
import java.util.HashMap

class DDRNIWebViewModule(private val reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    companion object {
        private const val TAG = "DDRNIWebViewModule"
    }

    /**
     * JavaScript reaches this module under this name, which differs from the class name.
     */
    override fun getName() = "DDRNWebView"

    @ReactMethod
    fun openWebView(rawOptions: Dynamic) {
        val (url, jsValue) = parseOpenWebViewArgs(rawOptions)
        if (url.isNullOrBlank()) {
            Log.e(TAG, "openWebView failed: invalid args=$rawOptions")
            return
        }
        // Only the first 100 characters of the payload are logged, so a large payload does not
        // fill logcat.
        Log.d(TAG, "openWebView url=$url jsValue=${jsValue?.take(100)}")
        try {
            val host = Uri.parse(url).host.orEmpty()
            if (shouldOpenByChatRoomService(host)) {
                val chatRoomService = ARouterUtil.navigationChatRoomService()
                if (chatRoomService != null) {
                    // Without a payload the URL-only overload is used. Otherwise the URL and
                    // payload travel together in one map under the keys url and
                    // java_call_js_param.
                    if (jsValue.isNullOrBlank()) {
                        chatRoomService.startWebActivity(url, false)
                    } else {
                        val params = HashMap<String, String?>().apply {
                            put("url", url)
                            put("java_call_js_param", jsValue)
                        }
                        chatRoomService.startWebActivity(params)
                    }
                    // Returning here skips the system intent, so only a null service reaches the
                    // fallback below.
                    return
                }
                Log.e(TAG, "chatRoomService is null, fallback to system intent")
            }

            // 其余情况交给系统 Intent 打开
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                // NEW_TASK is required because the activity is started from the application-level
                // React context, not from an Activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            reactContext.startActivity(intent)
        } catch (e: Exception) {
            // This catch also covers ActivityNotFoundException when no installed app handles the
            // URL, so the call ends with a log line.
            Log.e(TAG, "openWebView failed: ${e.message}")
        }
    }

    /**
     * The url key may hold a plain string, or a map carrying url (or else uri). A non-string
     * value, or any read error, yields null.
     */
    private fun parseUrl(options: ReadableMap): String? {
        if (!options.hasKey("url") || options.isNull("url")) return null
        return try {
            // url 可能是字符串，也可能是嵌套 Map: { url: ... } 或 { uri: ... }
            when (options.getType("url")) {
                ReadableType.String -> options.getString("url")
                ReadableType.Map -> {
                    val nested = options.getMap("url") ?: return null
                    if (nested.hasKey("url") && !nested.isNull("url")) {
                        nested.getString("url")
                    } else if (nested.hasKey("uri") && !nested.isNull("uri")) {
                        nested.getString("uri")
                    } else {
                        null
                    }
                }
                else -> null
            }
        } catch (_: Throwable) {
            null
        }
    }

    /**
     * A bare string argument is taken as the URL with no payload, and a map is split into URL and
     * payload. Any other type, such as an array or number, gives (null, null), which openWebView
     * rejects.
     */
    private fun parseOpenWebViewArgs(rawOptions: Dynamic): Pair<String?, String?> {
        return try {
            when (rawOptions.type) {
                ReadableType.String -> rawOptions.asString() to null
                ReadableType.Map -> {
                    val options = rawOptions.asMap()
                    parseUrl(options) to parseJsValue(options)
                }
                else -> null to null
            }
        } catch (_: Throwable) {
            null to null
        }
    }

    private fun parseJsValue(options: ReadableMap): String? {
        return try {
            if (options.hasKey("jsValue") && !options.isNull("jsValue")) {
                options.getString("jsValue")
            } else if (options.hasKey("jsValule") && !options.isNull("jsValule")) { // 兼容误拼写的 key
                options.getString("jsValule")
            } else if (options.hasKey("url") && !options.isNull("url") &&
                options.getType("url") == ReadableType.Map
            ) {
                val nested = options.getMap("url") ?: return null
                when {
                    nested.hasKey("jsValue") && !nested.isNull("jsValue") -> nested.getString("jsValue")
                    nested.hasKey("jsValule") && !nested.isNull("jsValule") -> nested.getString("jsValule")
                    else -> null
                }
            } else {
                null
            }
        } catch (_: Throwable) {
            null
        }
    }

    /**
     * Matches the listed domains and their subdomains, case-insensitively. "M.AppOne.example"
     * matches, but "xappone.example" does not, because the suffix check includes the leading dot.
     */
    private fun shouldOpenByChatRoomService(host: String): Boolean {
        if (host.isBlank()) return false
        val lower = host.lowercase()
        return lower.endsWith(".appone.example") ||
            lower.endsWith(".apptwo.example") ||
            lower == "appone.example" ||
            lower == "apptwo.example"
    }
}
