package com.brarofen.commonnet

/**
 * Knows which pages (activities, by simple class name) are alive, so that network work can tell
 * whether the page that asked for it is still there. Two live instances of one class count twice.
 */
object NetworkCenter {

    private val alivePages = HashMap<String, Int>()

    @JvmStatic
    fun markPageAlive(pageName: String) {
        synchronized(alivePages) {
            alivePages[pageName] = (alivePages[pageName] ?: 0) + 1
        }
    }

    @JvmStatic
    fun markPageDestroy(pageName: String) {
        synchronized(alivePages) {
            val count = alivePages[pageName] ?: return
            if (count <= 1) alivePages.remove(pageName) else alivePages[pageName] = count - 1
        }
    }

    @JvmStatic
    fun isPageAlive(pageName: String): Boolean {
        synchronized(alivePages) {
            return alivePages.containsKey(pageName)
        }
    }
}
