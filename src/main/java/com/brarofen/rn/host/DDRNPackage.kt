/*
 * Registers the app's own native modules and view managers with React Native. The React host calls
 * createNativeModules and createViewManagers with its application context. Every listed module is
 * built with that context, while the two view managers take no arguments. Each call builds fresh
 * instances, so this class keeps no state between calls.
 */
package com.brarofen.rn.host

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager
import com.brarofen.rn.module.core.DDRNAPMLogModule
import com.brarofen.rn.module.core.DDRNConfigModule
import com.brarofen.rn.module.core.DDRNEnvModule
import com.brarofen.rn.module.core.DDRNErrorReporterModule
import com.brarofen.rn.module.core.DDRNEventBridgeModule
import com.brarofen.rn.module.core.DDRNImagePickerModule
import com.brarofen.rn.module.core.DDRNNetworkModule
import com.brarofen.rn.module.core.DDRNRefreshModule
import com.brarofen.rn.module.core.DDRNRouterModule
import com.brarofen.rn.module.core.DDRNStatisticsModule
import com.brarofen.rn.module.core.DDRNStatusBarModule
import com.brarofen.rn.module.core.DDRNToastModule
import com.brarofen.rn.module.core.DDRNUICompatModule
import com.brarofen.rn.module.feature.accounthelp.DDRNAccountHelpModule
import com.brarofen.rn.module.feature.im.DDRNIMModule
import com.brarofen.rn.module.feature.profile.DDRNProfileModule
import com.brarofen.rn.module.feature.profiletags.TSProfileTagsBridgeModule
import com.brarofen.rn.module.feature.share.DDRNShareModule
import com.brarofen.rn.module.feature.tournament.TSTournamentBridgeModule
import com.brarofen.rn.module.feature.webview.DDRNIWebViewModule
import com.brarofen.rn.view.DDRNImageManager
import com.brarofen.rn.view.refresh.DDRNSmartRefreshLayoutManager

/**
 * The app's own native modules and views for the RN pages.
 */
class DDRNPackage : ReactPackage {

    /**
     * JS code can reach a native module only if it is listed here, so a new module needs its
     * constructor call added to this list. Modules from the core package come first, followed by
     * those from the feature packages.
     */
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> = listOf(
        DDRNAPMLogModule(reactContext),
        DDRNConfigModule(reactContext),
        DDRNEnvModule(reactContext),
        DDRNErrorReporterModule(reactContext),
        DDRNEventBridgeModule(reactContext),
        DDRNImagePickerModule(reactContext),
        DDRNNetworkModule(reactContext),
        DDRNRefreshModule(reactContext),
        DDRNRouterModule(reactContext),
        DDRNStatisticsModule(reactContext),
        DDRNStatusBarModule(reactContext),
        DDRNToastModule(reactContext),
        DDRNUICompatModule(reactContext),
        DDRNAccountHelpModule(reactContext),
        DDRNIMModule(reactContext),
        DDRNProfileModule(reactContext),
        TSProfileTagsBridgeModule(reactContext),
        DDRNShareModule(reactContext),
        TSTournamentBridgeModule(reactContext),
        DDRNIWebViewModule(reactContext),
    )

    /**
     * Each manager here lets JS render its native view; a view without a manager in this list
     * cannot be used from JS.
     */
    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> = listOf(
        DDRNImageManager(),
        DDRNSmartRefreshLayoutManager(),
    )
}
