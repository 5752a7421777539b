/*
 * Tracks pop-up web views weakly so that they can all be destroyed together later. collect records
 * a view once, comparing by identity, and release calls callDestroy on each one still alive and
 * then empties the set. Every access to the set goes through one lock.
 */
package com.brarofen.chatroom.views

import java.lang.ref.WeakReference
import kotlin.jvm.JvmStatic

object TeacherGameWebViewCollector {

    /**
     * Weak references let collected views be garbage collected if nothing else holds them; release
     * skips such cleared entries.
     */
    private val webViewRefs = mutableSetOf<WeakReference<ComForPopWebView>>()
    private val lock = Any()

    @JvmStatic
    fun collectTeacherGameWebView(webView: ComForPopWebView?) {
        if (webView == null) {
            return
        }
        synchronized(lock) {
            // Dropping cleared entries first keeps the set from growing with dead references
            // between releases.
            clearReleasedRefsLocked()
            if (webViewRefs.none { it.get() === webView }) {
                webViewRefs.add(WeakReference(webView))
            }
        }
    }

    @JvmStatic
    fun releaseTeacherGameWebViews() {
        synchronized(lock) {
            val iterator = webViewRefs.iterator()
            while (iterator.hasNext()) {
                val webView = iterator.next().get()
                if (webView != null) {
                    webView.callDestroy()
                }
                iterator.remove()
            }
        }
    }

    /**
     * Not locked itself; only call it while holding lock.
     */
    private fun clearReleasedRefsLocked() {
        val iterator = webViewRefs.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().get() == null) {
                iterator.remove()
            }
        }
    }
}
