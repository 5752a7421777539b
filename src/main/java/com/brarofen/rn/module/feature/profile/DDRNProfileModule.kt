/*
 * Opens a user's profile screen from JavaScript under the name DDRNProfile. parseUserId normalizes
 * the userId option to a string, accepting either a string or a number. The result is then
 * converted to Int for the user-center service, and a missing, empty or unparsable id ends in the
 * same toast.
 */
package com.brarofen.rn.module.feature.profile

import android.text.TextUtils
import android.util.Log

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableType
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.rn.router.ARouterUtil

class DDRNProfileModule(private val reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String = "DDRNProfile"

    @ReactMethod
    fun openUserProfile(options: ReadableMap) {
        val openUserId = parseUserId(options)
        Log.d(TAG, "openUserProfile userId=$openUserId")
        try {
            if (TextUtils.isEmpty(openUserId)) {
                BaseToastUtils.getInstance().showToast("用户id异常")
                return
            }
            // toInt throws for non-numeric strings such as "abc"; the catch below turns that into
            // the toast.
            ARouterUtil.navigationCommonUserCenterService()?.startUserCenterActivity(openUserId!!.toInt())
        } catch (e: Exception) {
            e.printStackTrace()
            BaseToastUtils.getInstance().showToast("用户id异常")
        }
    }

    private fun parseUserId(options: ReadableMap): String? {
        return try {
            if (!options.hasKey("userId") || options.isNull("userId")) return null
            when (options.getType("userId")) {
                ReadableType.String -> options.getString("userId")
                // Numeric ids are read with getInt, giving a plain integer string such as "42"
                // that toInt can parse back.
                ReadableType.Number -> options.getInt("userId").toString()
                else -> null
            }
        } catch (e: Throwable) {
            null
        }
    }

    companion object {
        private const val TAG = "DDRNProfileModule"
    }
}
