/*
 * Keeps the latest bundle context per module name and per route id. One lock guards both maps, so
 * register, unregister and lookups always see them in step.
 */
package com.brarofen.rn.observability

/**
 * 按 moduleName 缓存最近一次 bundle 解析上下文；按 routeId 生命周期清理。
 */
object DDRNBundleContextRegistry {

    private val lock = Any()
    private val byModuleName = HashMap<String, DDRNBundleContext>()
    private val byRouteId = HashMap<String, DDRNBundleContext>()

    fun register(context: DDRNBundleContext) {
        synchronized(lock) {
            byModuleName[context.moduleName] = context
            byRouteId[context.routeId] = context
        }
    }

    fun unregister(routeId: String) {
        synchronized(lock) {
            // An unknown route id does nothing. The module entry is removed only if it still
            // belongs to this route: after register(A, r1) and then register(A, r2),
            // unregister(r1) leaves A mapped to the r2 context.
            val old = byRouteId.remove(routeId) ?: return
            val current = byModuleName[old.moduleName]
            if (current?.routeId == routeId) {
                byModuleName.remove(old.moduleName)
            }
        }
    }

    fun contextForModule(moduleName: String): DDRNBundleContext? =
        synchronized(lock) { byModuleName[moduleName] }
}
