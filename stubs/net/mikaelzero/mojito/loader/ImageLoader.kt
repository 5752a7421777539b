/*
 * Stand-in for the Mojito image viewer's image loader (outside image-preview library, not
 * served).
 */
package net.mikaelzero.mojito.loader

interface ImageLoader {
    fun cleanCache()
    fun cancelAll()
}
