/*
 * Stand-in for DoKit's entry (an outside developer-tools panel, not served): keeps the custom
 * tools by group and runs their start-up hook; the floating panel itself is not drawn, so show
 * and hide only set its visible state.
 */
package com.didichuxing.doraemonkit

import android.app.Application
import com.didichuxing.doraemonkit.kit.AbstractKit

object DoKit {
    private var kits: Map<String, List<AbstractKit>> = emptyMap()

    @JvmStatic
    var isShowing: Boolean = false
        private set

    @JvmStatic
    fun show() {
        isShowing = true
    }

    @JvmStatic
    fun hide() {
        isShowing = false
    }

    class Builder(private val application: Application) {
        private var upload = true
        private var customKits: LinkedHashMap<String, List<AbstractKit>> = linkedMapOf()

        fun disableUpload() = apply { upload = false }

        fun customKits(kits: LinkedHashMap<String, List<AbstractKit>>) = apply { customKits = kits }

        fun build() {
            kits = LinkedHashMap(customKits)
            customKits.values.flatten().forEach { it.onAppInit(application) }
        }
    }
}
