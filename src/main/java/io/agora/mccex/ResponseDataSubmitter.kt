/*
 * Forwards a request's HTTP response text to the native YSD SDK under the same request id.
 */
package io.agora.mccex

import io.agora.mccex.internal.vendor.ysd.YsdSdkNative

/**
 * HTTP 响应数据提交内部辅助类
 */
internal class ResponseDataSubmitter(
    private val requestId: String,
    private val responseData: String
) {
    fun run() {
        YsdSdkNative.onHttpsResponse(requestId, responseData)
    }
}
