/*
 * Keeps a map from route id to the Activity showing that route, so a screen can be closed later by
 * its id alone. Blank ids are ignored, and entries whose Activity was already collected are purged
 * on register and finish.
 */
package com.brarofen.rn.launch.host

import android.app.Activity
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

/**
 * Registro de rota → Activity. `WeakReference` para não impedir que o GC recolha a tela.
 */
object DDRNRouteRegistry {

    private val routes = ConcurrentHashMap<String, WeakReference<Activity>>()

    fun register(routeId: String, activity: Activity) {
        if (routeId.isBlank()) return
        routes.entries.removeIf { it.value.get() == null }
        routes[routeId] = WeakReference(activity)
    }

    fun unregister(routeId: String, activity: Activity) {
        if (routeId.isBlank()) return
        routes[routeId]?.get()?.let { current ->
            if (current == activity) {
                routes.remove(routeId)
            }
        }
    }

    fun finish(routeId: String): Boolean {
        if (routeId.isBlank()) return false
        routes.entries.removeIf { it.value.get() == null }
        val activity = routes.remove(routeId)?.get() ?: return false
        // Returns true even if it is already finishing, since the entry was removed either way.
        if (activity.isFinishing) return true
        activity.finish()
        return true
    }
}
