package com.brarofen.android.uitl

import android.content.Context
import android.view.View
import android.view.ViewGroup
import net.mikaelzero.mojito.Mojito
import net.mikaelzero.mojito.MojitoBuilder
import net.mikaelzero.mojito.bean.MojitoBean
import net.mikaelzero.mojito.bean.PreviewType
import net.mikaelzero.mojito.interfaces.ImageViewLoadFactory
import net.mikaelzero.mojito.loader.MultiContentLoader
import net.mikaelzero.mojito.view.sketch.SketchImageLoadFactory

/**
 * Opens the full-screen preview of images and videos (Mojito). A video entry shows its cover
 * (originUrl) and its target (the video) is not loaded as an image; an image entry loads its
 * target. The preview opens from the views with the given id inside the list.
 */
object PreviewMedia {

    /**
     * Preview of [medias] from entry [position], opening from the views with id [viewId] in
     * [list]'s children; [builder] may add to the preview (a cover over the screen, ...).
     */
    @JvmStatic
    @JvmOverloads
    fun start(
        list: ViewGroup,
        viewId: Int,
        position: Int,
        medias: List<MojitoBean>,
        builder: ((MojitoBuilder) -> Unit)? = null
    ) {
        if (medias.isEmpty()) return
        Mojito.start(list.context) {
            urls(medias.map { it.originUrl ?: "" }, medias.map { it.targetUrl ?: it.originUrl ?: "" })
            setMultiContentLoader(mediaContentLoader(medias.map { it.type }))
            position(position.coerceIn(0, medias.size - 1))
            views(list, viewId)
            builder?.invoke(this)
        }
    }

    /** Preview of one image or video, opening from [view]. */
    @JvmStatic
    fun start(context: Context?, originUrl: String?, targetUrl: String?, type: PreviewType, view: View?) {
        Mojito.start(context) {
            urls(originUrl, targetUrl)
            setMultiContentLoader(mediaContentLoader(listOf(type)))
            views(view)
        }
    }

    private fun mediaContentLoader(types: List<PreviewType>): MultiContentLoader = object : MultiContentLoader {
        override fun providerLoader(position: Int): ImageViewLoadFactory =
            Mojito.imageViewFactory() ?: SketchImageLoadFactory()

        override fun providerEnableTargetLoad(position: Int): Boolean =
            types.getOrNull(position) != PreviewType.VIDEO
    }
}
