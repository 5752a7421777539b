/*
 * Exposes environment flags to JavaScript as constants. Most are fixed, and isTestApi comes from
 * comparing the host of the fetched JCC base URL with the production host.
 */
package com.brarofen.rn.module.core

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.brarofen.commonnet.DomainManager
import java.net.URI

class DDRNEnvModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String = ""

    override fun getConstants(): MutableMap<String, Any> {
        val baseJccUrl = runCatching {
            DomainManager.fetchDomainUrl("BASE_URL_JCC_TUXIAOCHAN")
        }.getOrElse { "https://jcc.app.example/" }

        // A malformed URL or one without a host yields an empty host, which counts as a test
        // environment. The fallback URL parses to jcc.app.example, which gives isTestApi false.
        val jccHost = runCatching { URI(baseJccUrl).host.orEmpty() }.getOrDefault("")
        // 下发域名的 host 与正式服不同即视为测试环境
        val isTestApi = jccHost != PROD_JCC_HOST

        return mutableMapOf(
            "" to false,
            "isDianDian" to true,
            "isWolf" to false,
            "isTestApi" to isTestApi,
            "" to false,
            "isAndroid" to true
        )
    }

    companion object {
        private const val PROD_JCC_HOST = "jcc.app.example"
    }
}
