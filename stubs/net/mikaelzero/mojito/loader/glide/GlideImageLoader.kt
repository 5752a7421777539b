/*
 * Stand-in for the Mojito viewer's Glide loader (outside image-preview library, not served):
 * keeps the context and the HTTP client the app gives it; clearing the cache clears Glide's
 * memory cache.
 */
package net.mikaelzero.mojito.loader.glide

import android.content.Context
import com.bumptech.glide.Glide
import net.mikaelzero.mojito.loader.ImageLoader
import okhttp3.OkHttpClient

class GlideImageLoader private constructor(
    private val context: Context,
    val okHttpClient: OkHttpClient?
) : ImageLoader {

    override fun cleanCache() {
        Glide.get(context).clearMemory()
    }

    override fun cancelAll() {
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun with(context: Context, okHttpClient: OkHttpClient? = null): GlideImageLoader =
            GlideImageLoader(context.applicationContext, okHttpClient)
    }
}
