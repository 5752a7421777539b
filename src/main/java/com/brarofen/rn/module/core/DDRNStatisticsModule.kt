/*
 * Forwards JS tracking events to MobclickAgent.onEvent. track serialises params to a JSON string
 * and passes it to statisticsEven, which turns its "key,value" strings into the attribute map sent
 * with the event.
 */
package com.brarofen.rn.module.core

import android.util.Log

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.brarofen.android.core.AppContext
import com.umeng.analytics.MobclickAgent

import org.json.JSONObject

class DDRNStatisticsModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String = "DDRNStatistics"

    @ReactMethod
    fun track(event: String, params: ReadableMap?) {
        try {
            // Null params give an empty string. Any throwable from serialisation or reporting is
            // logged and not passed back to JS.
            val paramsJson = if (params == null) "" else JSONObject(params.toHashMap()).toString()
            statisticsEven(event, paramsJson)
        } catch (t: Throwable) {
            Log.e(TAG, "track failed event=$event params=$params", t)
        }
    }

    private fun statisticsEven(eventID: String, vararg keyAndValue: String) {
        val stringMap = mutableMapOf<String, String>()
        keyAndValue.forEach { entry ->
            val parts = entry.split(',', limit = 2)
            if (parts.size == 2) {
                stringMap[parts[0]] = parts[1]
            }
        }
        MobclickAgent.onEvent(AppContext.mAppContext, eventID, stringMap)
    }

    companion object {
        private const val TAG = "DDRNStatistics"
    }
}
