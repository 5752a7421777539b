/*
 * Wraps LaunchTrace span start and end calls, skipping null or empty span names.
 */
package com.brarofen.android.uitl.apm.even

import com.bytedance.apm.trace.LaunchTrace

object LaunchEventHelper {

    @JvmStatic
    fun beginLaunchSpan(spanName: String?) {
        if (spanName.isNullOrEmpty()) return
        if (isLaunchFinished) return
        LaunchTrace.startSpan(spanName)
    }

    @JvmStatic
    fun endLaunchSpan(spanName: String?) {
        if (spanName.isNullOrEmpty()) return
        if (isLaunchFinished) return
        LaunchTrace.endSpan(spanName)
    }

    /**
     * Nothing here sets this flag; once it is true, both span methods return without calling
     * LaunchTrace.
     */
    var isLaunchFinished = false
}
