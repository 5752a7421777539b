/*
 * Stand-in for the Mojito image viewer's screen cover (outside image-preview library, not
 * served): a view laid over the preview screen, told of page changes and drags.
 */
package net.mikaelzero.mojito.interfaces

import android.view.View

interface ActivityCoverLoader {
    fun attach(context: IMojitoActivity)
    fun providerView(): View
    fun move(moveX: Float, moveY: Float)
    fun fingerRelease(isToMax: Boolean, isToMin: Boolean)
    fun pageChange(totalSize: Int, position: Int)
    fun startFinish()
}
