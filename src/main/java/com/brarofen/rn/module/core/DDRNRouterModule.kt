/*
 * Opens and closes screens for JS. open first offers the url, params and options to
 * RNRouting.openRnContainer. If that does not handle it, open falls back to a system ACTION_VIEW
 * intent for the url. close finishes the route named by routeId through DDRNRouteRegistry, or the
 * current activity otherwise.
 */
package com.brarofen.rn.module.core

import android.content.Intent
import android.net.Uri
import android.util.Log

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.brarofen.rn.launch.RNRouting
import com.brarofen.rn.launch.host.DDRNRouteRegistry

class DDRNRouterModule(private val reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String = "DDRNRouter"

    @ReactMethod
    fun open(url: String, params: ReadableMap?, options: ReadableMap?) {
        Log.d(TAG, "open url=$url params=$params options=$options")
        try {
            // A true result means an RN container took the route, so no intent is sent.
            if (RNRouting.openRnContainer(reactContext, url, params, options)) {
                return
            }
            val target = url.trim()
            if (target.isEmpty()) {
                return
            }
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(target))
            // The intent is started from the application context, which is not an activity, so the
            // new-task flag is needed. Failures such as having no app for the URI are caught and
            // logged.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            reactContext.startActivity(intent)
        } catch (e: Exception) {
            Log.e(TAG, "open failed: ${e.message}", e)
        }
    }

    @ReactMethod
    fun close(options: ReadableMap?) {
        Log.d(TAG, "close options=$options")
        val routeId = options?.getString("routeId")
        // The current activity is finished when routeId is missing or blank, or when the registry
        // reports that it did not finish that route.
        if (routeId.isNullOrBlank() || !DDRNRouteRegistry.finish(routeId)) {
            currentActivity?.finish()
        }
    }

    @ReactMethod
    fun closeAction(options: ReadableMap?) {
        close(options)
    }

    companion object {
        private const val TAG = "DDRNRouter"
    }
}
