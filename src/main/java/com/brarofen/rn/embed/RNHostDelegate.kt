/*
 * Hosts one React Native root view inside an AppCompatActivity. mount starts an observability
 * session, acquires a ReactInstanceManager from DDRNBridgeManager keyed by the host spec,
 * registers a context listener and starts the root view. unmount undoes these steps and releases
 * the bridge by the same key. Between the two, the host forwards activity lifecycle, results,
 * intents, back and menu keys to the manager, and each forwarder does nothing while not mounted.
 * mount must run before getReactRootView or getReactInstanceManager, because both read lateinit
 * fields.
 */
package com.brarofen.rn.embed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent

import androidx.appcompat.app.AppCompatActivity

import com.facebook.react.ReactInstanceEventListener
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactRootView
import com.facebook.react.bridge.ReactContext
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler
import com.facebook.react.modules.core.PermissionListener
import com.facebook.react.soloader.OpenSourceMergedSoMapping
import com.facebook.soloader.SoLoader
import com.brarofen.rn.activity.core.DDRNBridgeManager
import com.brarofen.rn.activity.core.RNHostSpec
import com.brarofen.rn.observability.DDRNHostObservabilitySession

/**
 * RN host lifecycle primitive shared by [RNHostFragment] and [RNHostView].
 */
class RNHostDelegate(
    private val hostActivity: AppCompatActivity,
    private val backHandler: DefaultHardwareBackBtnHandler,
) {

    companion object {
        private const val DIAG_TAG = "DDRN_RN"

        /**
         * Process-wide flag that is read without the lock as a fast path; volatile makes a write
         * from one thread visible to later callers on other threads.
         */
        @Volatile
        private var soLoaderInitialized = false

        /**
         * Double-checked so SoLoader.init runs at most once per process, even when several hosts
         * mount concurrently; the application context is passed so no activity is retained.
         */
        private fun ensureSoLoader(context: Context) {
            if (soLoaderInitialized) return
            synchronized(RNHostDelegate::class.java) {
                if (!soLoaderInitialized) {
                    SoLoader.init(context.applicationContext, OpenSourceMergedSoMapping)
                    soLoaderInitialized = true
                }
            }
        }

        /**
         * Uses the activity itself when it already handles default back presses; otherwise wraps
         * it so that React Native's fallback calls activity.onBackPressed.
         */
        fun backHandlerFor(activity: AppCompatActivity): DefaultHardwareBackBtnHandler {
            return activity as? DefaultHardwareBackBtnHandler
                ?: object : DefaultHardwareBackBtnHandler {
                    override fun invokeDefaultOnBackPressed() = activity.onBackPressed()
                }
        }
    }

    private lateinit var reactRootView: ReactRootView
    private lateinit var reactInstanceManager: ReactInstanceManager

    /**
     * Makes a repeated mount or unmount a no-op; it is set only after mount has finished every
     * step.
     */
    private var mounted = false
    private var observabilitySession: DDRNHostObservabilitySession? = null
    private var reactContextListener: ReactInstanceEventListener? = null
    /**
     * Kept from mount so that unmount, which has no spec to derive a key from, releases the same
     * bridge that was acquired.
     */
    private var bridgeKey: String? = null

    /**
     * Throws UninitializedPropertyAccessException if called before the first mount.
     */
    fun getReactRootView(): ReactRootView = reactRootView

    fun getReactInstanceManager(): ReactInstanceManager = reactInstanceManager

    fun mount(hostSpec: RNHostSpec, launchOptions: Bundle?) {
        if (mounted) return
        ensureSoLoader(hostActivity.applicationContext)
        Log.i(DIAG_TAG, "mount module=${hostSpec.moduleName} source=${hostSpec.source::class.simpleName}")

        observabilitySession = DDRNHostObservabilitySession.start(
            hostActivity.applicationContext,
            hostSpec,
            launchOptions,
        )

        bridgeKey = DDRNBridgeManager.bridgeKey(hostSpec)
        reactInstanceManager = DDRNBridgeManager.acquire(hostActivity, hostSpec)

        // Registered before startReactApplication so the initialization callback is not missed;
        // the posted block reads reactRootView, which mount assigns further down.
        val listener = object : ReactInstanceEventListener {
            override fun onReactContextInitialized(context: ReactContext) {
                Log.i(DIAG_TAG, "onReactContextInitialized")
                observabilitySession?.onReactContextInitialized()
                // The root view tag is read on the UI thread; a tag of 0 or less means the view
                // has no React root yet, and nothing is reported.
                hostActivity.runOnUiThread {
                    val rootTag = reactRootView.rootViewTag
                    if (rootTag > 0) {
                        observabilitySession?.onReactRootViewReady(rootTag)
                    }
                }
            }
        }
        reactInstanceManager.addReactInstanceEventListener(listener)
        reactContextListener = listener

        reactRootView = ReactRootView(hostActivity)
        reactRootView.startReactApplication(
            reactInstanceManager,
            hostSpec.moduleName,
            launchOptions,
        )

        // Reports readiness at once if the tag is already assigned right after
        // startReactApplication; otherwise the listener above reports it later.
        val rootTag = reactRootView.rootViewTag
        if (rootTag > 0) {
            observabilitySession?.onReactRootViewReady(rootTag)
        }

        mounted = true
    }

    fun unmount() {
        if (!mounted) return
        // Tears down in order: the session ends, and the listener is removed so no late
        // initialization callback reaches a cleared session. Then the root view unmounts and the
        // bridge is released.
        observabilitySession?.onUnmount()
        observabilitySession = null
        reactContextListener?.let(reactInstanceManager::removeReactInstanceEventListener)
        reactContextListener = null
        reactRootView.unmountReactApplication()
        bridgeKey?.let { DDRNBridgeManager.releaseBridge(it) }
        bridgeKey = null
        mounted = false
    }

    fun onHostResume() {
        if (!mounted) return
        reactInstanceManager.onHostResume(hostActivity, backHandler)
    }

    fun onHostPause() {
        if (!mounted) return
        reactInstanceManager.onHostPause(hostActivity)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (!mounted) return
        reactInstanceManager.onActivityResult(hostActivity, requestCode, resultCode, data)
    }

    fun onNewIntent(intent: Intent?) {
        if (!mounted) return
        reactInstanceManager.onNewIntent(intent)
    }

    /**
     * Returns true whenever mounted, handing the press to React Native; if JS declines it, React
     * Native calls the back handler's invokeDefaultOnBackPressed.
     */
    fun onBackPressed(): Boolean {
        if (!mounted) return false
        reactInstanceManager.onBackPressed()
        return true
    }

    /**
     * Only the menu key is consumed, opening the developer options dialog; any other key returns
     * false so the caller keeps its default handling.
     */
    fun onKeyUp(keyCode: Int): Boolean {
        if (!mounted) return false
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            reactInstanceManager.showDevOptionsDialog()
            return true
        }
        return false
    }

    /**
     * Independent of mount state; returns true only when a listener is supplied and reports that
     * it handled the result, so a null listener yields false.
     */
    fun dispatchPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
        permissionListener: PermissionListener?,
    ): Boolean = permissionListener?.onRequestPermissionsResult(
        requestCode,
        permissions,
        grantResults,
    ) == true
}
