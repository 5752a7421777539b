/*
 * Stand-in for the Mojito image viewer's preview screen (outside image-preview library, not
 * served): a pager of the preview's pages (each page's content from its content factory) under
 * the cover view, opened on the start page; a page turn tells the pages they are hidden/shown and
 * the cover the new page. It closes on back through the shown page's close steps. No image is
 * decoded or drawn by the stand-in itself.
 */
package net.mikaelzero.mojito.ui

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import net.mikaelzero.mojito.Mojito
import net.mikaelzero.mojito.MojitoBuilder
import net.mikaelzero.mojito.interfaces.ActivityCoverLoader
import net.mikaelzero.mojito.interfaces.IMojitoActivity
import net.mikaelzero.mojito.interfaces.IMojitoFragment
import net.mikaelzero.mojito.loader.ContentLoader

class ImageMojitoActivity : Activity(), IMojitoActivity {

    private var builder: MojitoBuilder? = null
    private val contents = SparseArray<ContentLoader>()
    private var current = 0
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
        val urls = cfg.originImageUrls ?: emptyList()
        current = cfg.position.coerceIn(0, maxOf(0, urls.size - 1))

        val pager = ViewPager(this)
        pager.adapter = object : PagerAdapter() {
            override fun getCount(): Int = urls.size

            override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val factory = b.multiContentLoader?.providerLoader(position) ?: Mojito.imageViewFactory()
                val loader = factory?.newContentLoader()
                val loadTarget = b.multiContentLoader?.providerEnableTargetLoad(position) ?: cfg.autoLoadTarget
                loader?.init(this@ImageMojitoActivity, urls[position],
                    if (loadTarget) cfg.targetImageUrls?.getOrNull(position) else null, false, null)
                val view = loader?.providerView() ?: View(container.context)
                container.addView(view)
                if (loader != null) {
                    contents.put(position, loader)
                    // The page is told at once that its open animation is done, because no
                    // transition from the original view is played here. Mojito opens the preview
                    // with that transition.
                    loader.loadAnimFinish()
                    loader.pageChange(position != current)
                }
                return view
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
                contents.remove(position)
            }
        }
        pager.currentItem = current
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                contents.get(current)?.pageChange(true)
                current = position
                contents.get(position)?.pageChange(false)
                b.progressLoader?.providerInstance()?.onStart(position)
                cover?.pageChange(urls.size, position)
            }
        })
        root.addView(pager)
        b.progressLoader?.providerInstance()?.onStart(current)

        b.activityCoverLoader?.let {
            it.attach(this)
            root.addView(it.providerView())
            it.pageChange(urls.size, current)
            cover = it
        }
        cover?.startFinish()
    }

    override fun onBackPressed() {
        close()
    }

    private fun close() {
        if (isFinishing) return
        contents.get(current)?.pageChange(true)
        contents.get(current)?.beginBackToMin(true)
        cover?.fingerRelease(false, true)
        // The returned place is ignored here, and the screen finishes with no animation. Mojito
        // moves the shown image back to the original view's place before closing.
        builder?.releaseCallback?.onReleaseOriginViewParams(current)
        finish()
        overridePendingTransition(0, 0)
    }

    companion object {
        /** The preview that the next screen shows; set by Mojito.start. */
        internal var pending: MojitoBuilder? = null
    }
}
