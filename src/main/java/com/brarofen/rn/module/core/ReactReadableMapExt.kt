/*
 * Converts a nullable React Native ReadableMap into an Android Bundle by walking its keys once.
 * Booleans and strings are copied as they are, and numbers become a Long when whole and a Double
 * otherwise. Nested maps recurse into nested Bundles, arrays are flattened into a JSON-style
 * string by the private helper, and null or unknown entries are dropped.
 */
package com.brarofen.rn.module.core

import android.os.Bundle

import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableType

/**
 * ReadableMap 到 Bundle 扩展转换
 * 支持基本类型，Map 递归转换，Array 转为 JSON 字符串
 */
object ReactReadableMapExt {

    fun ReadableMap?.toBundle(): Bundle? {
        if (this == null) return null
        val bundle = Bundle()
        var hasNext = false
        val it = keySetIterator()
        while (it.hasNextKey()) {
            hasNext = true
            val key = it.nextKey()
            when (getType(key)) {
                ReadableType.Boolean -> bundle.putBoolean(key, getBoolean(key))
                ReadableType.Number -> {
                    val d = getDouble(key)
                    val l = d.toLong()
                    // Whole numbers are stored as Long: 3.0 truncates to 3 and compares equal,
                    // while 2.5 truncates to 2 and stays a Double.
                    if (d == l.toDouble()) bundle.putLong(key, l)
                    else bundle.putDouble(key, d)
                }
                ReadableType.String -> bundle.putString(key, getString(key))
                ReadableType.Map -> getMap(key)?.let { nested ->
                    nested.toBundle()?.let { bundle.putBundle(key, it) }
                }
                ReadableType.Array -> {
                    val arr = getArray(key)
                    bundle.putString(key, readableArrayToJson(arr))
                }
                ReadableType.Null -> { /* ignore */ }
                else -> { /* ignore unknown */ }
            }
        }
        // A map with no keys yields null rather than an empty Bundle, so an empty nested map
        // leaves its key out entirely.
        return if (hasNext) bundle else null
    }

    private fun readableArrayToJson(array: ReadableArray?): String {
        if (array == null) return "[]"
        val list = mutableListOf<String>()
        for (i in 0 until array.size()) {
            when (array.getType(i)) {
                ReadableType.Boolean -> list.add(array.getBoolean(i).toString())
                ReadableType.Number -> list.add(array.getDouble(i).toString())
                ReadableType.String -> list.add("\"${array.getString(i)}\"")
                else -> list.add("null")
            }
        }
        return "[${list.joinToString(",")}]"
    }
}
