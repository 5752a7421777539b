package com.brarofen.chatroom.views

import android.view.View
import net.mikaelzero.mojito.bean.ViewParams
import net.mikaelzero.mojito.interfaces.OnReleaseOriginViewParamsChangeCallback

/**
 * The big-image viewer closes back onto the message picture it opened from: its place on the
 * screen is read when the viewer is released (the list may have scrolled meanwhile).
 */
class ReleaseOriginViewCallback(private val originalView: View) : OnReleaseOriginViewParamsChangeCallback {

    override fun onReleaseOriginViewParams(position: Int): ViewParams? {
        if (!originalView.isAttachedToWindow) return null
        val location = IntArray(2)
        originalView.getLocationOnScreen(location)
        return ViewParams().apply {
            left = location[0]
            top = location[1]
            width = originalView.width
            height = originalView.height
        }
    }
}
