/*
 * Lets JavaScript open one-to-one or team chat screens under the name DDRNIM. Each method reads
 * one string id from the options map. When the key is absent or the value is null or empty, it
 * shows a toast and stops; otherwise it passes the id to the router's IM service.
 */
package com.brarofen.rn.module.feature.im

import android.text.TextUtils

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.rn.router.ARouterUtil

class DDRNIMModule(private val reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String = "DDRNIM"

    @ReactMethod
    fun openP2PSession(options: ReadableMap) {
        // A missing key yields null here, which the emptiness check below treats the same as an
        // empty string.
        val openUserId = if (options.hasKey("userId")) options.getString("userId") else null
        if (TextUtils.isEmpty(openUserId)) {
            BaseToastUtils.getInstance().showToast("对方UserId异常")
            return
        }
        ARouterUtil.navigationImService()?.startP2PMessageActivity(false, openUserId)
    }

    @ReactMethod
    fun openTeamSession(options: ReadableMap) {
        val openTeamId = if (options.hasKey("matchGroupId")) options.getString("matchGroupId") else null
        if (TextUtils.isEmpty(openTeamId)) {
            BaseToastUtils.getInstance().showToast("暂无赛事群聊")
            return
        }
        ARouterUtil.navigationImService()?.startTeamMessageActivity(0, openTeamId)
    }

    companion object {
        private const val TAG = "DDRNIMModule"
    }
}
