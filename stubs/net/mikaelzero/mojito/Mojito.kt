/*
 * Stand-in for the Mojito image viewer's entry (outside image-preview library, not served): keeps
 * the loaders given at start-up and opens the preview screen (ImageMojitoActivity) for a built
 * preview.
 */
package net.mikaelzero.mojito

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import net.mikaelzero.mojito.interfaces.IMojitoConfig
import net.mikaelzero.mojito.interfaces.ImageViewLoadFactory
import net.mikaelzero.mojito.loader.ImageLoader
import net.mikaelzero.mojito.ui.ImageMojitoActivity

class Mojito {
    companion object {
        private var imageLoader: ImageLoader? = null
        private var imageViewLoadFactory: ImageViewLoadFactory? = null
        private var config: IMojitoConfig = object : IMojitoConfig {
            override fun duration(): Long = 250
        }

        @JvmStatic
        fun initialize(imageLoader: ImageLoader, imageViewLoadFactory: ImageViewLoadFactory) {
            this.imageLoader = imageLoader
            this.imageViewLoadFactory = imageViewLoadFactory
        }

        @JvmStatic
        fun imageLoader(): ImageLoader? = imageLoader

        @JvmStatic
        fun imageViewFactory(): ImageViewLoadFactory? = imageViewLoadFactory

        @JvmStatic
        fun mojitoConfig(): IMojitoConfig = config

        fun start(context: Context?, builder: MojitoBuilder.() -> Unit = {}) {
            val b = MojitoBuilder().apply(builder)
            val activity = scanForActivity(context) ?: return
            ImageMojitoActivity.pending = b
            activity.startActivity(Intent(activity, ImageMojitoActivity::class.java))
            activity.overridePendingTransition(0, 0)
        }

        private fun scanForActivity(context: Context?): Activity? = when (context) {
            null -> null
            is Activity -> context
            is ContextWrapper -> scanForActivity(context.baseContext)
            else -> null
        }
    }
}
