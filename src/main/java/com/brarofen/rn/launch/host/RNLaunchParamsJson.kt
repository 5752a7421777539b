/*
 * Turns a params query parameter holding a JSON object into a Bundle, recursing into nested
 * objects. It also merges Bundles so that the second argument's keys win. Malformed JSON is logged
 * and yields null rather than throwing.
 */
package com.brarofen.rn.launch.host

import android.net.Uri
import android.os.Bundle
import android.util.Log
import org.json.JSONArray
import org.json.JSONObject

/**
 * 将 `params=` query 中的 JSON 字符串解析为 [Bundle]。
 */
object RNLaunchParamsJson {

    private const val TAG = "RNLaunchParamsJson"

    fun parseParamsQuery(uri: Uri?): Bundle? {
        // A missing or whitespace-only params value yields null without attempting to parse.
        val raw = uri?.getQueryParameter("params")?.trim().orEmpty()
        if (raw.isEmpty()) return null
        return parseJsonObject(raw)
    }

    /**
     * Input that is not a JSON object, such as an array, makes the JSONObject constructor throw
     * and also yields null.
     */
    fun parseJsonObject(raw: String): Bundle? = runCatching {
        jsonObjectToBundle(JSONObject(raw))
    }.onFailure { throwable ->
        Log.w(TAG, "invalid params JSON: $raw", throwable)
    }.getOrNull()

    private fun jsonObjectToBundle(json: JSONObject): Bundle {
        val bundle = Bundle()
        val keys = json.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            val value = json.get(key)
            // Keys with JSON null are omitted instead of stored.
            if (value == JSONObject.NULL) continue
            when (value) {
                is Boolean -> bundle.putBoolean(key, value)
                is Int -> bundle.putInt(key, value)
                is Long -> bundle.putLong(key, value)
                is Double -> bundle.putDouble(key, value)
                is String -> bundle.putString(key, value)
                is JSONObject -> bundle.putBundle(key, jsonObjectToBundle(value))
                is JSONArray -> bundle.putString(key, value.toString())
                else -> bundle.putString(key, value.toString())
            }
        }
        return bundle
    }

    /** @param extra 中非 null 且类型受支持的键值覆盖 [base] */
    fun mergeParams(base: Bundle?, extra: Bundle?): Bundle? {
        // The result is always a new Bundle, never one of the arguments, so later puts on it leave
        // the inputs unchanged.
        if (base == null) return extra?.let { Bundle(it) }
        if (extra == null) return Bundle(base)
        val merged = Bundle(base)
        for (key in extra.keySet()) {
            // Values of types not listed here, including nulls and arrays, are skipped, so base
            // keeps its own value for those keys.
            when (val value = extra.get(key)) {
                is String -> merged.putString(key, value)
                is Int -> merged.putInt(key, value)
                is Long -> merged.putLong(key, value)
                is Boolean -> merged.putBoolean(key, value)
                is Bundle -> merged.putBundle(key, value)
                is Float -> merged.putFloat(key, value)
                is Double -> merged.putDouble(key, value)
            }
        }
        return merged
    }
}
