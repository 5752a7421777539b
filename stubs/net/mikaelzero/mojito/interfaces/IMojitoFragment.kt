/*
 * Stand-in for the Mojito image viewer's page interface (outside image-preview library, not
 * served).
 */
package net.mikaelzero.mojito.interfaces

interface IMojitoFragment {
    fun backToMin()
}
