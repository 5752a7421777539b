/*
 * Stand-in for the Mojito image viewer's view callback (outside image-preview library, not
 * served): told when a page's view has finished closing.
 */
package net.mikaelzero.mojito.interfaces

interface OnMojitoViewCallback {
    fun onMojitoViewFinish(pagePosition: Int)
}
