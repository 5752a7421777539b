/*
 * Stand-in for the Mojito image viewer's per-page content choice (outside image-preview library,
 * not served).
 */
package net.mikaelzero.mojito.loader

import net.mikaelzero.mojito.interfaces.ImageViewLoadFactory

interface MultiContentLoader {
    fun providerLoader(position: Int): ImageViewLoadFactory
    fun providerEnableTargetLoad(position: Int): Boolean
}
