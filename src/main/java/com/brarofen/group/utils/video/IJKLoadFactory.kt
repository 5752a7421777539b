package com.brarofen.group.utils.video

import net.mikaelzero.mojito.interfaces.ImageViewLoadFactory
import net.mikaelzero.mojito.loader.ContentLoader

/**
 * Page factory of the image/video previewer for video pages: each page plays its video in an
 * IJKPlayerImpl.
 */
class IJKLoadFactory : ImageViewLoadFactory {
    override fun newContentLoader(): ContentLoader = IJKPlayerImpl()
}
