/*
 * Stand-in for the Mojito image viewer's tap callback (outside image-preview library, not
 * served).
 */
package net.mikaelzero.mojito.loader

import android.view.View

interface OnTapCallback {
    fun onTap(view: View, x: Float, y: Float)
}
