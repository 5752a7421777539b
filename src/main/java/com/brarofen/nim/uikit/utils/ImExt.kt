/*
 * Null-safe readers for a fastjson JSONObject: each returns what the matching fastjson getter
 * yields when the object is non-null and contains the key, otherwise the supplied default.
 */
package com.brarofen.nim.uikit.utils

import com.alibaba.fastjson.JSONObject

fun JSONObject?.getValueString(key: String, defaultValue: String = ""): String {
    return if (this != null && this.containsKey(key)) getString(key) else defaultValue
}

fun JSONObject?.getValueLong(key: String, defaultValue: Long = 0): Long {
    return if (this != null && this.containsKey(key)) getLongValue(key) else defaultValue
}

fun JSONObject?.getValueInt(key: String, defaultValue: Int = 0): Int {
    return if (this != null && this.containsKey(key)) getIntValue(key) else defaultValue
}
