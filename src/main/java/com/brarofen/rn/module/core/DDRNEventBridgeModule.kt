/*
 * Acts as a React Native native module with three methods that JS can call. The first sends a
 * named event with an optional map payload to the device event emitter of every active RN instance
 * listed by DDRNBridgeManager. The second launches face verification and settles its promise once,
 * through whichever comes first: the verification response, a return to the page without a result,
 * the activity being destroyed, or a startup timeout. Those paths share a local isResolved flag,
 * and each one unregisters the lifecycle callback. The third posts an integer tag on the default
 * EventBus.
 */
package com.brarofen.rn.module.core

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.uitl.certification.BaseVerifyBack
import com.brarofen.android.uitl.certification.BaseVerifyBean
import com.brarofen.android.uitl.certification.BaseVerifyHelper
import com.brarofen.rn.activity.core.DDRNBridgeManager
import org.greenrobot.eventbus.EventBus

/**
 * RN 事件桥接 Module。
 *
 * 把事件转发给所有活跃的 RN 实例，
 * 让 .tsx 里的 NativeEventEmitter 能收到事件。
 */
class DDRNEventBridgeModule(private val reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    companion object {
        private const val TAG = "DDRNEventBridge"
    }

    /**
     * JS finds the module under this name, which is separate from TAG even though the two strings
     * match.
     */
    override fun getName(): String = "DDRNEventBridge"

    /**
     * @param name 事件名
     * @param body 事件参数，Map 结构
     */
    @ReactMethod
    fun postNotification(name: String, body: ReadableMap?) {
        Log.d(TAG, "postNotification name=$name body=$body")

        // The managers and their keys come back as two separate lists that are paired by index. A
        // key is used only for logging, so a shorter key list just produces the label "unknown".
        val activeManagers = DDRNBridgeManager.getActiveManagers()
        val activeBridgeKeys = DDRNBridgeManager.getActiveBridgeKeys()
        Log.d(TAG, "activeKeys count=${activeBridgeKeys.size} keys=$activeBridgeKeys")

        // The body is converted to a HashMap once here. A new native map is built from it for each
        // emit, so no single native map object is handed to more than one instance.
        val nativeMap = body?.toHashMap()

        activeManagers.forEachIndexed { index, manager ->
            val bridgeKey = activeBridgeKeys.getOrNull(index) ?: "unknown"

            // An instance is skipped when its context has not been created yet or has no active
            // catalyst instance, because emitting to it could not reach JS.
            val ctx = manager.currentReactContext
            if (ctx == null) {
                Log.d(TAG, "Bridge key=$bridgeKey currentReactContext is null, skipping")
                return@forEachIndexed
            }
            val hasCatalyst = ctx.hasActiveCatalystInstance()
            Log.d(TAG, "Bridge key=$bridgeKey hasActiveCatalystInstance=$hasCatalyst")
            if (!hasCatalyst) {
                return@forEachIndexed
            }
            // The catch is per instance, so one failing emit does not stop delivery to the others.
            try {
                ctx.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                    .emit(name, nativeMap?.let { Arguments.makeNativeMap(it) })
                Log.d(TAG, "Emitted event $name to bridge key=$bridgeKey")
            } catch (e: Exception) {
                Log.e(TAG, "Failed to emit event to bridge key=$bridgeKey: ${e.message}", e)
            }
        }
    }

    /**
     * 拉起人脸认证能力。
     */
    @ReactMethod
    fun startFaceCertify(promise: Promise) {
        val activity = currentActivity
        // With no current activity, nothing can be launched, and the promise is rejected at once.
        if (activity == null) {
            promise.reject("ACTIVITY_NULL", "Activity is null")
            return
        }

        activity.runOnUiThread {
            // All completion paths check and set this flag, so the promise is resolved or rejected
            // at most once.
            var isResolved = false
            val app = activity.application
            val handler = Handler(Looper.getMainLooper())

            val lifecycleCallback = object : Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(act: Activity, savedInstanceState: Bundle?) {}
                override fun onActivityStarted(act: Activity) {}
                // This covers the user coming back to the launching activity. For example, if they
                // return at 30 s with no response, the promise is rejected at 30.8 s. Inside the
                // lambda, this refers to the lifecycle callback object.
                override fun onActivityResumed(act: Activity) {
                    if (act == activity) {
                        // 回到页面后稍等片刻，仍未收到结果则视为失败
                        act.window.decorView.postDelayed({
                            if (!isResolved) {
                                isResolved = true
                                promise.reject("FACE_CERTIFY_FAILED", "人脸认证未完成或失败")
                                runCatching { app.unregisterActivityLifecycleCallbacks(this) }
                            }
                        }, 800)
                    }
                }
                override fun onActivityPaused(act: Activity) {
                    // The only thing posted on this handler is the 8 s timeout. Once the
                    // verification screen covers the activity, that timeout is cancelled, and the
                    // promise then depends on the response, the resume check or destruction.
                    if (act == activity) handler.removeCallbacksAndMessages(null)
                }
                override fun onActivityStopped(act: Activity) {}
                override fun onActivitySaveInstanceState(act: Activity, outState: Bundle) {}
                override fun onActivityDestroyed(act: Activity) {
                    if (act == activity && !isResolved) {
                        isResolved = true
                        handler.removeCallbacksAndMessages(null)
                        promise.reject("ACTIVITY_DESTROYED", "Activity destroyed")
                        runCatching { app.unregisterActivityLifecycleCallbacks(this) }
                    }
                }
            }

            // The timeout fires only if the activity has not paused within 8000 ms, meaning
            // verification never came to the front.
            val timeoutRunnable = Runnable {
                if (!isResolved) {
                    isResolved = true
                    promise.reject("FACE_CERTIFY_TIMEOUT", "人脸认证初始化超时或失败")
                    runCatching { app.unregisterActivityLifecycleCallbacks(lifecycleCallback) }
                }
            }

            // The callback is registered before initVerify so that the pause caused by launching
            // verification is seen.
            app.registerActivityLifecycleCallbacks(lifecycleCallback)
            handler.postDelayed(timeoutRunnable, 8000)

            try {
                BaseVerifyHelper.initVerify(activity, object : BaseVerifyBack {
                    override fun onResponse(bean: BaseVerifyBean) {
                        // On success, the promise resolves with verifyId. Otherwise it is rejected
                        // with errorMsg, or with a default message when errorMsg is null.
                        if (!isResolved) {
                            isResolved = true
                            handler.removeCallbacksAndMessages(null)
                            runCatching { app.unregisterActivityLifecycleCallbacks(lifecycleCallback) }

                            if (bean.isSuccess) {
                                promise.resolve(bean.verifyId)
                            } else {
                                promise.reject("FACE_CERTIFY_FAILED", bean.errorMsg ?: "人脸认证失败")
                            }
                        }
                    }
                })
            } catch (e: NoClassDefFoundError) {
                // NoClassDefFoundError is an Error rather than an Exception, so it needs its own
                // catch. It is thrown when the verification library's classes cannot be loaded at
                // runtime.
                if (!isResolved) {
                    isResolved = true
                    handler.removeCallbacksAndMessages(null)
                    runCatching { app.unregisterActivityLifecycleCallbacks(lifecycleCallback) }
                    Log.e(TAG, "BaseVerifyHelper not found", e)
                    promise.reject("FACE_CERTIFY_ERROR", "人脸认证组件不可用", e)
                }
            } catch (e: Exception) {
                if (!isResolved) {
                    isResolved = true
                    handler.removeCallbacksAndMessages(null)
                    runCatching { app.unregisterActivityLifecycleCallbacks(lifecycleCallback) }
                    Log.e(TAG, "Failed to launch face certify", e)
                    promise.reject("FACE_CERTIFY_ERROR", e.message ?: "拉起人脸认证异常")
                }
            }
        }
    }

    @ReactMethod
    fun postEventBus(tag: Int) {
        try {
            EventBus.getDefault().post(BaseEvenTagBean(tag))
        } catch (e: Exception) {
            Log.e(TAG, "Failed to post EventBus tag=$tag: ${e.message}", e)
        }
    }
}
