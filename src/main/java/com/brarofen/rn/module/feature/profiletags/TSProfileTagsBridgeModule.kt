/*
 * Bridges a profile-tags screen to native code under the name TSProfileTagsBridge. close reads
 * optional flags, defaulting absent keys to false or 0, and posts a BaseReleaseBean on the default
 * EventBus only when isChange is true. It then finishes the current Activity. openUserProfile
 * normalizes userId from a string or number and opens the user-center screen, showing a toast for
 * missing or invalid ids.
 */
package com.brarofen.rn.module.feature.profiletags

import android.util.Log

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableType
import com.brarofen.android.entity.bus.BaseReleaseBean
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.rn.router.ARouterUtil

import org.greenrobot.eventbus.EventBus

class TSProfileTagsBridgeModule(private val reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String = "TSProfileTagsBridge"

    @ReactMethod
    fun close(options: ReadableMap?) {
        // A null options map and a missing key both fall back to the default; labelNum and
        // labelTotalNum are only logged.
        val isChange = options?.takeIf { it.hasKey("isChange") }?.getBoolean("isChange") ?: false
        val labelNum = options?.takeIf { it.hasKey("labelNum") }?.getInt("labelNum") ?: 0
        val labelTotalNum = options?.takeIf { it.hasKey("labelTotalNum") }?.getInt("labelTotalNum") ?: 0
        Log.d(TAG, "close isChange=$isChange labelNum=$labelNum labelTotalNum=$labelTotalNum")
        if (isChange) {
            EventBus.getDefault().post(BaseReleaseBean(6000)
                .apply { setLayout_type(1) })
        }
        // The Activity is finished whether or not an event was posted, and nothing happens when no
        // Activity is attached.
        currentActivity?.finish()
    }

    @ReactMethod
    fun openUserProfile(options: ReadableMap) {
        val openUserId = parseUserId(options)
        Log.d(TAG, "openUserProfile userId=$openUserId")
        try {
            if (openUserId.isNullOrEmpty()) {
                BaseToastUtils.getInstance().showToast("用户id异常")
                return
            }
            ARouterUtil.navigationCommonUserCenterService()?.startUserCenterActivity(openUserId.toInt())
        } catch (e: Exception) {
            e.printStackTrace()
            BaseToastUtils.getInstance().showToast("用户id异常")
        }
    }

    private fun parseUserId(options: ReadableMap): String? {
        return try {
            // Returns null for a missing or explicit-null userId; any Throwable while reading also
            // yields null rather than propagating.
            if (!options.hasKey("userId") || options.isNull("userId")) return null
            when (options.getType("userId")) {
                ReadableType.String -> options.getString("userId")
                ReadableType.Number -> options.getInt("userId").toString()
                else -> null
            }
        } catch (e: Throwable) {
            null
        }
    }

    companion object {
        private const val TAG = "TSProfileTagsBridge"
    }
}
