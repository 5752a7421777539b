/*
 * Stand-in for the Mojito image viewer's release callback (outside image-preview library, not
 * served): asked, when a page closes, where the original view of that page now sits (null keeps
 * the place it had when the preview opened).
 */
package net.mikaelzero.mojito.interfaces

import net.mikaelzero.mojito.bean.ViewParams

interface OnReleaseOriginViewParamsChangeCallback {
    fun onReleaseOriginViewParams(position: Int): ViewParams?
}
