/*
 * Stand-in for the Mojito viewer's Sketch page factory (outside image-preview library, not
 * served): each page is an ImageView that shows the image of a local file, or of another URL
 * loaded by Glide.
 */
package net.mikaelzero.mojito.view.sketch

import android.content.Context
import android.graphics.RectF
import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import net.mikaelzero.mojito.interfaces.ImageViewLoadFactory
import net.mikaelzero.mojito.interfaces.OnMojitoViewCallback
import net.mikaelzero.mojito.loader.ContentLoader
import net.mikaelzero.mojito.loader.OnLongTapCallback
import net.mikaelzero.mojito.loader.OnTapCallback
import java.io.File

class SketchImageLoadFactory : ImageViewLoadFactory {
    override fun newContentLoader(): ContentLoader = SketchContentLoader()
}

private class SketchContentLoader : ContentLoader {
    private lateinit var imageView: ImageView
    private var onTap: OnTapCallback? = null
    private var onLongTap: OnLongTapCallback? = null

    override fun init(
        context: Context,
        originUrl: String,
        targetUrl: String?,
        videoAutomaticNext: Boolean,
        onMojitoViewCallback: OnMojitoViewCallback?
    ) {
        imageView = ImageView(context)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        val url = if (targetUrl.isNullOrEmpty()) originUrl else targetUrl
        val file = if (url.startsWith("file://")) File(Uri.parse(url).path ?: "") else File(url)
        if (file.isFile) imageView.setImageURI(Uri.fromFile(file))
        else if (url.isNotEmpty()) Glide.with(context).load(url).into(imageView)
        // The tap callbacks get 0, 0 here instead of the touch point. Mojito's Sketch page passes
        // the tapped coordinates.
        imageView.setOnClickListener { v -> onTap?.onTap(v, 0f, 0f) }
        imageView.setOnLongClickListener { v -> onLongTap?.onLongTap(v, 0f, 0f); onLongTap != null }
    }

    override fun providerView(): View = imageView
    override fun providerRealView(): View = imageView
    /**
     * Here the page has no zoom or pan and never takes the touch. Mojito's Sketch page lets the
     * image be zoomed and dragged.
     */
    override fun dispatchTouchEvent(isDrag: Boolean, isActionUp: Boolean, isDown: Boolean, isHorizontal: Boolean) = false
    override fun getDisplayRect(): RectF =
        RectF(0f, 0f, imageView.width.toFloat(), imageView.height.toFloat())
    override fun dragging(width: Int, height: Int, ratio: Float) {}
    override fun beginBackToMin(isResetSize: Boolean) {}
    override fun backToNormal() {}
    override fun loadAnimFinish() {}
    override fun needReBuildSize() = false
    override fun isLongImage(width: Int, height: Int) = height > width * 3
    override fun useTransitionApi() = false
    override fun onTapCallback(onTapCallback: OnTapCallback) { onTap = onTapCallback }
    override fun onLongTapCallback(onLongTapCallback: OnLongTapCallback) { onLongTap = onLongTapCallback }
    override fun pageChange(isHidden: Boolean) {}
}
