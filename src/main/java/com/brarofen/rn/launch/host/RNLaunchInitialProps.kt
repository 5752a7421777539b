/*
 * Builds the initialProperties Bundle passed to JS. Request extras, when present, are copied as
 * they are and only gain route.routeId. Otherwise a route Bundle is built, and passthrough Intent
 * extras are added around it.
 */
package com.brarofen.rn.launch.host

import android.content.Intent
import android.os.Bundle

/** Monta `initialProperties` para o JS a partir do [RNLaunchRequest] e do [Intent]. */
object RNLaunchInitialProps {

    fun build(
        request: RNLaunchRequest,
        intent: Intent? = null,
        routeId: String? = null
    ): Bundle? {
        request.extras?.let { return Bundle(it).also { b -> routeId?.let { id -> injectRouteId(b, id) } } }

        val props = Bundle()
        appendRoute(props, request.route, routeId)

        val passthrough = RNLaunchIntentReader.readPassthroughExtras(intent)
        if (passthrough != null) {
            // Skips "route" so a passthrough extra cannot replace the route built above.
            RNLaunchBundleUtil.copyInto(props, passthrough, skipKeys = setOf("route"))
        }

        // Null when there is no route and no passthrough extras.
        return props.takeIf { !it.isEmpty }
    }

    private fun injectRouteId(props: Bundle, routeId: String) {
        // Creates the route Bundle if it is missing, so routeId is always written.
        val route = props.getBundle("route") ?: Bundle().also { props.putBundle("route", it) }
        route.putString("routeId", routeId)
    }

    private fun appendRoute(
        props: Bundle,
        route: RNRoute?,
        routeId: String?
    ) {
        if (route == null) return
        val routeBundle = Bundle().apply {
            putString("screen", route.screen)
            route.params?.let { putBundle("params", it) }
            if (routeId != null) {
                putString("routeId", routeId)
            }
        }
        props.putBundle("route", routeBundle)
    }
}
