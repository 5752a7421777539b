package com.brarofen.game.service

import android.webkit.JavascriptInterface
import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference

/**
 * The object the web game calls as window.CocosWebBridge: each call
 * publicInteraction(methodType, popType, params, key) is handed, on the main thread, to the
 * interaction of the game it was registered for. Replies go back through javaCallJs.
 */
class CocosWebBridge(
    activity: FragmentActivity,
    private val gameType: Int,
    private val interaction: CocosWebBridgeInteractionInter?
) {

    interface CocosWebBridgeInteractionInter {
        fun publicInteraction(methodType: Int, popType: Int, params: String?, key: String?)

        /** The game asks for a page to be opened; an interaction that opens none leaves it. */
        fun loadUrl(url: String?) {}
    }

    private val activityRef = WeakReference(activity)

    @JavascriptInterface
    fun publicInteraction(methodType: Int, popType: Int, params: String?, key: String?) {
        val activity = activityRef.get() ?: return
        if (activity.isFinishing) return
        activity.runOnUiThread { interaction?.publicInteraction(methodType, popType, params, key) }
    }
}
