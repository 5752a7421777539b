/*
 * Opens a React Native screen described by intent extras: the intent is parsed into an
 * RNLaunchRequest, which becomes the host spec and the initial props. The activity is registered
 * in DDRNRouteRegistry under a random route id that is also placed in those props, and it is
 * unregistered in onDestroy.
 */
package com.brarofen.rn.activity

import android.os.Bundle
import android.util.Log
import com.brarofen.rn.activity.core.RNHostSpec
import com.brarofen.rn.launch.host.DDRNRouteRegistry
import com.brarofen.rn.launch.host.RNLaunchHost
import com.brarofen.rn.launch.host.RNLaunchRequest
import com.brarofen.rn.launch.host.toBundleSource
import java.util.UUID

open class RNContainerActivity : BaseRNHostActivity() {
    private var launchRequest: RNLaunchRequest? = null
    private var routeId: String? = null

    private fun resolveLaunchRequest(): RNLaunchRequest? = RNLaunchHost.parseIntent(intent)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Parsed before super.onCreate, because the base onCreate calls provideHostSpec and
        // provideLaunchOptions, which both read this field.
        launchRequest = resolveLaunchRequest()
        if (launchRequest == null) {
            Log.e(TAG, "Missing RN launch config: require rn_module_name + rn_bundle_asset (or valid bundle mode)")
            finish()
            return
        }
        super.onCreate(savedInstanceState)
    }

    override fun provideHostSpec(): RNHostSpec {
        val req = requireNotNull(launchRequest) { "launchRequest not initialized" }
        return RNHostSpec(
            moduleName = req.moduleName,
            source = req.toBundleSource(),
        )
    }

    override fun provideLaunchOptions(): Bundle? {
        val req = launchRequest ?: return super.provideLaunchOptions()
        // A fresh id is made on each call, and the base class calls this once per onCreate.
        val id = UUID.randomUUID().toString()
        routeId = id
        DDRNRouteRegistry.register(id, this)
        return RNLaunchHost.buildInitialProps(
            request = req,
            intent = intent,
            routeId = id,
        )
    }

    override fun onDestroy() {
        // Null when launch options were never built, so nothing was registered and there is
        // nothing to remove.
        routeId?.let { DDRNRouteRegistry.unregister(it, this) }
        super.onDestroy()
    }

    companion object {
        private const val TAG = "RNContainerActivity"
    }
}
