/*
 * Stand-in for the Mojito image viewer's content factory (outside image-preview library, not
 * served): makes the content of one page.
 */
package net.mikaelzero.mojito.interfaces

import net.mikaelzero.mojito.loader.ContentLoader

interface ImageViewLoadFactory {
    fun newContentLoader(): ContentLoader
}
