/*
 * Bridges a JS request config to the service that CommonServiceFactory creates for RnService.
 * request hands the config to requestInternal, which reads url, method, params and bodyType and
 * then builds one of three requests: a GET with a query map, a form-encoded POST, or a JSON POST.
 * The request runs on the IO scheduler, and its result comes back on the Android main thread.
 * Success resolves the promise with a map holding status, data (the raw body text) and headers.
 * Every failure rejects with a code string. GET queries and form bodies both flatten values
 * through readAsString, so they encode values the same way.
 */
package com.brarofen.rn.module.core

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableType
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.rn.net.RnService

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.net.URLEncoder
import java.util.Locale

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONArray
import org.json.JSONObject

/**
 * RN 统一网络入口。
 *
 * TS 侧调用时传统一请求配置：
 * - url: 接口地址
 * - method: GET/POST
 * - params: 请求参数
 * - bodyType: json/form（未传时默认 json）
 */
class DDRNNetworkModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String = "DDRNNetwork"

    /** 统一 RN Service：调用从这里进入，底层再映射到项目网络层。 */
    private val apiService by lazy { CommonServiceFactory.getInstance().createService(RnService::class.java) }

    /**
     * JS gets the result map on resolve, or one of the codes MISSING_URL, PARSE_ERROR,
     * NETWORK_ERROR or REQUEST_ERROR on reject.
     */
    @ReactMethod
    fun request(config: ReadableMap, promise: Promise) {
        requestInternal(
            config,
            onSuccess = { promise.resolve(it) },
            onError = { code, message, throwable -> promise.reject(code, message, throwable) }
        )
    }

    /**
     * Results go out through callbacks, so the request logic never touches Promise directly and
     * request only adapts the callbacks to resolve and reject.
     */
    private fun requestInternal(
        config: ReadableMap,
        onSuccess: (Any?) -> Unit,
        onError: (code: String, message: String?, throwable: Throwable?) -> Unit
    ) {
        try {
            // A null url returns before any service call is made and reports MISSING_URL.
            val url = config.getString("url") ?: run {
                onError("MISSING_URL", "url is required", null)
                return@requestInternal
            }
            // The method is uppercased, so "get" also matches GET. Any other method, such as "put"
            // or "DELETE", is sent as a POST.
            val method = (config.getString("method") ?: "GET").uppercase(Locale.ROOT)
            val params: ReadableMap? = if (config.hasKey("params")) config.getMap("params") else null
            // 未传 bodyType 时按 JSON body 发送。
            val bodyType = (if (config.hasKey("bodyType")) config.getString("bodyType") else "json")?.lowercase(Locale.ROOT)

            // bodyType only matters when the request is not a GET. If the key is present with a
            // null value, bodyType is null and the request falls through to the JSON branch.
            val source = if (method == "GET") {
                // A GET sends only first-level params, each flattened to a string query value, and
                // bodyType is ignored.
                apiService.dynamicGet(url, readableMapToStringMap(params))
            } else if (bodyType == "form") {
                // 表单协议：key=value&key=value。
                val body = paramsToFormString(params).toRequestBody(FORM_MEDIA)
                apiService.dynamicPost(url, body)
            } else {
                // 参数对象原样作为 JSON body。
                val json = paramsToJson(params).toString()
                apiService.dynamicPost(url, json.toRequestBody(JSON_MEDIA))
            }

            // Subscribing starts the request on the IO scheduler. Both callbacks, and so resolve
            // or reject, run on the main thread.
            source
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { body ->
                        try {
                            // string() reads the whole body as text and nothing parses it, so JS
                            // has to decode data itself.
                            val raw = body.string()
                            // 统一返回结构：status / data / headers。
                            val result = Arguments.createMap().apply {
                                // status is always set to 200 and headers is always an empty map,
                                // whatever the server actually returned.
                                putInt("status", 200)
                                putString("data", raw)
                                putMap("headers", Arguments.createMap())
                            }
                            onSuccess(result)
                        } catch (e: Exception) {
                            onError("PARSE_ERROR", e.message, e)
                        }
                    },
                    { error ->
                        onError("NETWORK_ERROR", error.message, error)
                    }
                )
        } catch (e: Exception) {
            // Catches exceptions thrown synchronously while the config is read or the body is
            // built. Errors emitted by the stream arrive in the error callback as NETWORK_ERROR
            // instead.
            onError("REQUEST_ERROR", e.message, e)
        }
    }

    /** 仅把第一层参数转成字符串 map，主要用于 GET query。 */
    private fun readableMapToStringMap(map: ReadableMap?): Map<String, String> {
        // A linked map keeps the order in which the iterator yields keys, so query parameters are
        // passed on in that order.
        val result = linkedMapOf<String, String>()
        map?.let {
            val iterator = it.keySetIterator()
            while (iterator.hasNextKey()) {
                val key = iterator.nextKey()
                result[key] = readAsString(it, key)
            }
        }
        return result
    }

    /** 嵌套的对象/数组会转成 JSON 字符串，避免结构丢失。 */
    private fun readAsString(map: ReadableMap, key: String): String {
        return when (map.getType(key)) {
            // Null becomes an empty string, so the key is still sent, just with no value.
            ReadableType.Null -> ""
            ReadableType.Boolean -> map.getBoolean(key).toString()
            ReadableType.Number -> {
                val value = map.getDouble(key)
                // JS numbers arrive as doubles. A whole number prints without a fraction, so 3.0
                // becomes "3", while 2.5 stays "2.5".
                if (value == value.toLong().toDouble()) value.toLong().toString() else value.toString()
            }
            ReadableType.String -> map.getString(key).orEmpty()
            // 兼容嵌套结构，避免复杂参数直接丢失。
            ReadableType.Map -> {
                // A nested map, like an array below, becomes its JSON text. If getMap returns
                // null, the value is an empty string.
                val obj = map.getMap(key)?.toHashMap()
                obj?.let { JSONObject(it).toString() }.orEmpty()
            }
            ReadableType.Array -> {
                val arr = map.getArray(key)?.toArrayList()
                arr?.let { JSONArray(it).toString() }.orEmpty()
            }
        }
    }

    private fun paramsToFormString(params: ReadableMap?): String {
        // Null params produce an empty body string.
        if (params == null) return ""
        val pairs = mutableListOf<String>()
        val iterator = params.keySetIterator()
        while (iterator.hasNextKey()) {
            val key = iterator.nextKey()
            val value = readAsString(params, key)
            // Key and value are each URL-encoded as UTF-8 and the pairs are joined with "&". For
            // example, {q: "a b", n: 2} gives "q=a+b&n=2".
            pairs.add("${key.urlEncode()}=${value.urlEncode()}")
        }
        return pairs.joinToString("&")
    }

    /** 业务参数按类型原样写入 JSON body。 */
    private fun paramsToJson(params: ReadableMap?): JSONObject {
        // Null params give an empty JSON object.
        val obj = JSONObject()
        params?.let { map ->
            val iterator = map.keySetIterator()
            while (iterator.hasNextKey()) {
                val key = iterator.nextKey()
                // Unlike readAsString, values keep their JSON types: numbers go in as Double,
                // nested maps and arrays as JSONObject and JSONArray, and null as JSONObject.NULL
                // so the key stays present.
                when (map.getType(key)) {
                    ReadableType.Null -> obj.put(key, JSONObject.NULL)
                    ReadableType.Boolean -> obj.put(key, map.getBoolean(key))
                    ReadableType.Number -> obj.put(key, map.getDouble(key))
                    ReadableType.String -> obj.put(key, map.getString(key))
                    ReadableType.Map -> {
                        val child = map.getMap(key)?.toHashMap()
                        obj.put(key, child?.let { JSONObject(it) } ?: JSONObject.NULL)
                    }
                    ReadableType.Array -> {
                        val child = map.getArray(key)?.toArrayList()
                        obj.put(key, child?.let { JSONArray(it) } ?: JSONObject.NULL)
                    }
                }
            }
        }
        return obj
    }

    private fun String.urlEncode(): String = URLEncoder.encode(this, "UTF-8")

    companion object {
        // The charset in both media types tells the server the body bytes are UTF-8.
        private val JSON_MEDIA = "application/json; charset=utf-8".toMediaType()
        private val FORM_MEDIA = "application/x-www-form-urlencoded; charset=utf-8".toMediaType()
    }
}
