/*
 * Forwards log lines from React Native JavaScript to the APM user-path dot trail. JS calls log
 * with a message. Null or blank messages are dropped, and any other text is passed on unchanged.
 */
package com.brarofen.rn.module.core

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.brarofen.android.uitl.apm.dot.ApmDotHelper

class DDRNAPMLogModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    override fun getName() = ""

    /**
     * 将 RN 端日志写入 APM 用户路径打点（`ApmDotHelper.dotUserPath`），空或空白内容忽略。
     */
    @ReactMethod
    fun log(message: String?) {
        val text = message?.takeIf { it.isNotBlank() } ?: return
        ApmDotHelper.dotUserPath("", text)
    }
}
