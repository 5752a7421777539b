/*
 * Takes JS error reports over the bridge and skips boot and mount types. It uses
 * DDRNErrorTraceBuilder to turn page, stack and extra JSON into a trace summary. The report then
 * goes to the TXC service through ARouter when PlatformUtil.isUseTxcUI is true, or otherwise to
 * the APM dot trail plus logcat.
 */
package com.brarofen.rn.module.core

import android.util.Log
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.apm.dot.ApmDotHelper
import com.brarofen.rn.observability.DDRNErrorTraceBuilder
import com.brarofen.rn.router.ARouterUtil
import org.json.JSONException
import org.json.JSONObject

/**
 * JS 侧错误归因：RN/JS 可通过 [report] 将错误交给原生上报。
 */
class DDRNErrorReporterModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    companion object {
        private const val TAG = "DDRNErrorReporter"
    }

    override fun getName() = "DDRNErrorReporter"

    /**
     * @param type JS 侧错误类型；`JS_BOOT` / `JS_MOUNT` 不上报。
     * @param message 主错误文案。
     * @param stack 调用栈字符串。
     * @param page 页签或业务模块名。
     * @param extra JSON 字符串，合并到上报附加数据。
     */
    @ReactMethod
    @Throws(JSONException::class)
    fun report(type: String, message: String, stack: String, page: String, extra: String) {
        if (type == "JS_BOOT" || type == "JS_MOUNT") return
        // The merged extra JSON feeds both the parsed trace map and the payload JSON built below,
        // so the two see the same data.
        val extraJson = DDRNErrorTraceBuilder.mergeExtraJson(page, stack, extra)
        val traceInfo = DDRNErrorTraceBuilder.build(page, stack, DDRNErrorTraceBuilder.parseExtraMap(extraJson))
        val traceSubtitle = DDRNErrorTraceBuilder.traceSummary(traceInfo, type)
        // The payload's stack key is set to the trace summary, not the raw stack argument.
        val json = JSONObject(extraJson).apply { put("stack", traceSubtitle) }
        if (PlatformUtil.isUseTxcUI()) {
            // If the service lookup returns null, the report is dropped and the APM branch is not
            // used instead.
            ARouterUtil.navigationTxcYueWanService()?.reportRnCustomErr(
                type,
                message,
                traceSubtitle,
                page,
                json.toString(),
            )
        } else {
            // The dot keeps only the first 200 characters of the message, while logcat gets the
            // full text as the Throwable message.
            ApmDotHelper.dotUserPath("", "RN错误 type=$type page=$page subTitle=$traceSubtitle message=${message.take(200)}")
            Log.e(TAG, "RN错误 type=$type page=$page subTitle=$traceSubtitle", Throwable(message))
        }
    }

}
