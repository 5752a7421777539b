/*
 * Stand-in for the Mojito image viewer's long-tap callback (outside image-preview library, not
 * served).
 */
package net.mikaelzero.mojito.loader

import android.view.View

interface OnLongTapCallback {
    fun onLongTap(view: View, x: Float, y: Float)
}
