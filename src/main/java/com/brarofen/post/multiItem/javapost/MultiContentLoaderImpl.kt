package com.brarofen.post.multiItem.javapost

import com.brarofen.group.utils.video.IJKLoadFactory
import net.mikaelzero.mojito.interfaces.ImageViewLoadFactory
import net.mikaelzero.mojito.loader.MultiContentLoader

/**
 * Content loader of the video viewer: every page plays its video through the IJK loader, and
 * target loading is off so no image is loaded in its place.
 */
internal class MultiContentLoaderImpl : MultiContentLoader {

    override fun providerLoader(position: Int): ImageViewLoadFactory = IJKLoadFactory()

    override fun providerEnableTargetLoad(position: Int): Boolean = false
}
