package com.brarofen.group.utils.video

import net.mikaelzero.mojito.interfaces.ImageViewLoadFactory
import net.mikaelzero.mojito.loader.ContentLoader

/**
 * The image viewer's content for a video page: each page gets its own player (IJKPlayerImpl).
 */
class IJKLoadFactory : ImageViewLoadFactory {
    override fun newContentLoader(): ContentLoader = IJKPlayerImpl()
}
