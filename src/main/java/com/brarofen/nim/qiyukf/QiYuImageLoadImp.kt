/*
 * Serves the Unicorn SDK's image loading through Glide, tied to the context given at construction.
 * loadImageSync fetches a bitmap by blocking on a Glide future and returns null if anything
 * throws. loadImage runs asynchronously into a CustomTarget sized from the request and reports the
 * bitmap or the failure to the SDK's listener.
 */
package com.brarofen.nim.qiyukf

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.qiyukf.unicorn.api.ImageLoaderListener
import com.qiyukf.unicorn.api.UnicornImageLoader

class QiYuImageLoadImp(private val context: Context) : UnicornImageLoader {

    /**
     * Ignores width and height; submit() without a size asks for the original size, and get()
     * blocks until the load finishes.
     */
    override fun loadImageSync(uri: String, width: Int, height: Int): Bitmap? {
        return try {
            Glide.with(context)
                .asBitmap()
                .load(uri)
                .submit().get()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override fun loadImage(uri: String, width: Int, height: Int, listener: ImageLoaderListener) {
        // A non-positive dimension means original size. For example, width 0 and height 200 give
        // SIZE_ORIGINAL by 200.
        val overrideWidth = if (width <= 0) Target.SIZE_ORIGINAL else width
        val overrideHeight = if (height <= 0) Target.SIZE_ORIGINAL else height
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .into(object : CustomTarget<Bitmap>(overrideWidth, overrideHeight) {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        listener.onLoadComplete(resource)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        // Failures are forwarded with null instead of the error drawable.
                        listener.onLoadFailed(null)
                    }

                    // Nothing to release here, because the bitmap is only passed on to the
                    // listener.
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
    }
}
