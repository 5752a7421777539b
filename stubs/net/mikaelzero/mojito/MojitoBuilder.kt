/*
 * Stand-in for the Mojito image viewer's builder (outside image-preview library, not served):
 * collects the URLs, the original views' places, the start page and the loaders of one preview.
 */
package net.mikaelzero.mojito

import android.view.View
import android.view.ViewGroup
import net.mikaelzero.mojito.bean.ActivityConfig
import net.mikaelzero.mojito.bean.ViewParams
import net.mikaelzero.mojito.interfaces.ActivityCoverLoader
import net.mikaelzero.mojito.interfaces.IProgress
import net.mikaelzero.mojito.interfaces.ImageViewLoadFactory
import net.mikaelzero.mojito.interfaces.OnReleaseOriginViewParamsChangeCallback
import net.mikaelzero.mojito.loader.InstanceLoader
import net.mikaelzero.mojito.loader.MultiContentLoader

class MojitoBuilder {
    private var originImageUrls: List<String>? = null
    private var targetImageUrls: List<String>? = null
    private var viewParams: List<ViewParams>? = null
    private var position: Int = 0
    private var autoLoadTarget: Boolean = true

    internal var progressLoader: InstanceLoader<IProgress>? = null
    internal var multiContentLoader: MultiContentLoader? = null
    internal var activityCoverLoader: ActivityCoverLoader? = null
    internal var releaseCallback: OnReleaseOriginViewParamsChangeCallback? = null

    fun urls(imageUrl: String?, targetUrl: String?) = apply {
        originImageUrls = listOf(imageUrl ?: "")
        targetImageUrls = listOf(targetUrl ?: "")
    }

    fun urls(imageUrls: List<String?>?, targetImageUrls: List<String?>?) = apply {
        this.originImageUrls = imageUrls?.map { it ?: "" }
        this.targetImageUrls = targetImageUrls?.map { it ?: "" }
    }

    fun position(position: Int) = apply {
        this.position = position
    }

    fun autoLoadTarget(auto: Boolean) = apply {
        this.autoLoadTarget = auto
    }

    fun viewParams(data: List<ViewParams>) = apply {
        this.viewParams = data
    }

    fun views(view: View?) = apply {
        viewParams = listOf(paramsOf(view))
    }

    /** The places of the views with the given id in the list's children, in order. */
    fun views(list: ViewGroup, viewId: Int) = apply {
        val params = ArrayList<ViewParams>()
        for (i in 0 until list.childCount) {
            val v = list.getChildAt(i).findViewById<View>(viewId)
            if (v != null) params.add(paramsOf(v))
        }
        viewParams = params
    }

    fun setProgressLoader(loader: InstanceLoader<IProgress>) = apply {
        progressLoader = loader
    }

    fun setMultiContentLoader(loader: MultiContentLoader) = apply {
        multiContentLoader = loader
    }

    fun multiContentLoader(
        providerLoader: (position: Int) -> ImageViewLoadFactory,
        providerEnableTargetLoad: (position: Int) -> Boolean
    ) = setMultiContentLoader(object : MultiContentLoader {
        override fun providerLoader(position: Int): ImageViewLoadFactory = providerLoader(position)
        override fun providerEnableTargetLoad(position: Int): Boolean = providerEnableTargetLoad(position)
    })

    fun setActivityCoverLoader(loader: ActivityCoverLoader) = apply {
        activityCoverLoader = loader
    }

    fun setOnReleaseOriginViewParamsChangeCallback(callback: OnReleaseOriginViewParamsChangeCallback) = apply {
        releaseCallback = callback
    }

    fun build(): ActivityConfig = ActivityConfig(originImageUrls, targetImageUrls, viewParams, position, autoLoadTarget)

    private fun paramsOf(view: View?): ViewParams {
        val p = ViewParams()
        if (view != null) {
            val loc = IntArray(2)
            view.getLocationOnScreen(loc)
            p.left = loc[0]
            p.top = loc[1]
            p.width = view.width
            p.height = view.height
        }
        return p
    }
}
