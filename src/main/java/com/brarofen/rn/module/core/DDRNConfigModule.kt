/*
 * Supplies host settings to JavaScript as constants. It reads two base URLs from DomainManager,
 * and each falls back to a fixed URL if the lookup throws. It also reads the current user's uid,
 * nickname and avatar from MMKV, and a missing string becomes empty.
 */
package com.brarofen.rn.module.core

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.commonnet.DomainManager

class DDRNConfigModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String = "DDRNConfig"

    override fun getConstants(): MutableMap<String, Any> {
        var baseUrlJcc = "https://jcc.app.example/"
        try {
            baseUrlJcc = DomainManager.fetchDomainUrl("BASE_URL_JCC_TUXIAOCHAN")
        } catch (ignored: Exception) {
            // Use fallback value if domain fetching fails
        }

        // A stored uid of 0 or less, including the default 0 when none is saved, is exposed below
        // as an empty string.
        val uid = MmkvDataUtils.getInstance().readInt("currentUid", 0)
        val nickName = MmkvDataUtils.getInstance().readString("user_name") ?: ""
        val headImg = MmkvDataUtils.getInstance().readString("currentAvatar") ?: ""

        return mutableMapOf(
            "BASE_URL_JCC" to baseUrlJcc.trimEnd(*charArrayOf()),
            "BASE_URL" to try {
                DomainManager.fetchDomainUrl("BASE_URL_Y_API").trimEnd(*charArrayOf())
            } catch (ignored: Exception) {
                "https://www.app.example"
            },
            "uid" to if (uid > 0) uid.toString() else "",
            "nickName" to nickName,
            "headImg" to headImg,
            "" to ""
        )
    }

    @ReactMethod
    fun getUid(promise: Promise) {
        // Resolves the raw int read at call time, so a missing uid arrives as 0 rather than the
        // empty string the constant uses.
        promise.resolve(MmkvDataUtils.getInstance().readInt("currentUid", 0))
    }
}
