/*
 * Copies Bundle values without overwriting keys the target already has, and keeps only simple
 * value types.
 */
package com.brarofen.rn.launch.host

import android.os.Bundle

/** Cópia shallow de [Bundle] ignorando chaves já presentes em [target]. */
object RNLaunchBundleUtil {

    fun copyInto(target: Bundle, source: Bundle, skipKeys: Set<String> = emptySet()) {
        for (key in source.keySet()) {
            // Keys already in target win, and keys in skipKeys are dropped.
            if (key in skipKeys || target.containsKey(key)) continue
            // Any other value type, such as arrays or Parcelables, is silently dropped. Nested
            // Bundles are put as the same object.
            when (val value = source.get(key)) {
                is String -> target.putString(key, value)
                is Int -> target.putInt(key, value)
                is Long -> target.putLong(key, value)
                is Boolean -> target.putBoolean(key, value)
                is Bundle -> target.putBundle(key, value)
                is Float -> target.putFloat(key, value)
                is Double -> target.putDouble(key, value)
                else -> Unit
            }
        }
    }

    fun fromIntentExtras(extras: Bundle, skipKeys: Set<String>): Bundle? {
        val copy = Bundle()
        copyInto(copy, extras, skipKeys)
        // Returns null instead of an empty Bundle, for example when every key was skipped or
        // unsupported.
        return copy.takeIf { !it.isEmpty }
    }
}
