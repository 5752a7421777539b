/*
 * Stand-in for the Mojito image viewer's preview screen (outside image-preview library, not
 * served): shows the start page's content (from the page's content factory) under the cover view,
 * and closes on back through the page's close steps. No image is decoded or drawn by the
 * stand-in itself.
 */
package net.mikaelzero.mojito.ui

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout
import net.mikaelzero.mojito.Mojito
import net.mikaelzero.mojito.MojitoBuilder
import net.mikaelzero.mojito.bean.ActivityConfig
import net.mikaelzero.mojito.interfaces.ActivityCoverLoader
import net.mikaelzero.mojito.interfaces.IMojitoActivity
import net.mikaelzero.mojito.interfaces.IMojitoFragment
import net.mikaelzero.mojito.loader.ContentLoader

class ImageMojitoActivity : Activity(), IMojitoActivity {

    private var builder: MojitoBuilder? = null
    private var config: ActivityConfig? = null
    private var content: ContentLoader? = null
    private var cover: ActivityCoverLoader? = null

    override val context: Context
        get() = this

    override val currentFragment: IMojitoFragment = object : IMojitoFragment {
        override fun backToMin() {
            close()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val b = pending
        pending = null
        val root = FrameLayout(this)
        setContentView(root)
        if (b == null) {
            finish()
            return
        }
        builder = b
        val cfg = b.build()
        config = cfg
        val urls = cfg.originImageUrls ?: emptyList()
        val position = cfg.position.coerceIn(0, maxOf(0, urls.size - 1))

        val factory = b.multiContentLoader?.providerLoader(position) ?: Mojito.imageViewFactory()
        if (factory != null && urls.isNotEmpty()) {
            val loader = factory.newContentLoader()
            val loadTarget = b.multiContentLoader?.providerEnableTargetLoad(position) ?: cfg.autoLoadTarget
            loader.init(this, urls[position], if (loadTarget) cfg.targetImageUrls?.getOrNull(position) else null, false, null)
            root.addView(loader.providerView())
            content = loader
        }
        b.progressLoader?.providerInstance()?.onStart(position)

        b.activityCoverLoader?.let {
            it.attach(this)
            root.addView(it.providerView())
            it.pageChange(urls.size, position)
            cover = it
        }
        content?.loadAnimFinish()
        content?.pageChange(false)
        cover?.startFinish()
    }

    override fun onBackPressed() {
        close()
    }

    private fun close() {
        if (isFinishing) return
        content?.pageChange(true)
        content?.beginBackToMin(true)
        cover?.fingerRelease(false, true)
        config?.let { builder?.releaseCallback?.onReleaseOriginViewParams(it.position) }
        finish()
        overridePendingTransition(0, 0)
    }

    companion object {
        /** The preview that the next screen shows; set by Mojito.start. */
        internal var pending: MojitoBuilder? = null
    }
}
