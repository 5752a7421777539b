/*
 * Shows one effect from a URL inside flAnimContent, picking the renderer by extension: an .mp4
 * with an MD5 goes to VapVideoUtil, an .svga goes to a new SVGAImageView, and png, jpg or webp
 * images go through Glide. setData clears the container first and remembers the URL, so asking
 * again for the same URL does nothing. Results reach the callback given to setPlayCallBack, and
 * hiding through setViewVisiable clears the content only when isClearOnViewGone is true.
 */
package com.brarofen.chatroom.views

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.entity.VapVideoFile
import com.brarofen.android.inter.VapInter
import com.brarofen.android.uitl.VapVideoUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.SvgaAttrBean
import com.brarofen.chatroom.utils.SvgnImageUtils

class ComTwAnimView : FrameLayout {
    /**
     * Read from the clear_on_view_gone XML attribute, default true; when false,
     * setViewVisiable(false) neither clears nor hides the view.
     */
    var isClearOnViewGone: Boolean = true
    /**
     * URL last handed to setData; reset to an empty string on hide so the same URL can be played
     * again.
     */
    var url: String? = null
    var flAnimContent: FrameLayout? = null

    private var mCallBack: ComTwAnimViewPlayCallBack? = null

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet? = null) : this(context, attrs, 0)

    /**
     * A null context throws at the !! check; the styled attributes are recycled right after
     * reading.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr) {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.ComTwAnimView)
            isClearOnViewGone = typedArray?.getBoolean(R.styleable.ComTwAnimView_clear_on_view_gone, true) ?: true
            typedArray?.recycle()
        }
        initView(context)
    }

    fun initView(context: Context?) {
        val inflate = inflate(context, R.layout.layout_room_com_anim_view, this)
        flAnimContent = inflate.findViewById(R.id.flAnimContent)

    }

    /**
     * Runs only when the context is an Activity that is not finishing; otherwise the call is
     * ignored and url stays unchanged.
     */
    fun setData(url: String, vapMd5: String, loopCount: Int, attrs: List<SvgaAttrBean>?) {
        if (context is Activity && !(context as Activity).isFinishing) {
            if (flAnimContent == null || this.url == url) {
                return
            }
            flAnimContent?.removeAllViews()
            // An .mp4 with an empty MD5 matches no branch, so nothing is shown, but the URL is
            // still recorded below.
            if (url.endsWith(".mp4") && !TextUtils.isEmpty(vapMd5)) {
                VapVideoUtil.playVapVideo(context as Activity, VapVideoFile(url, vapMd5), flAnimContent as ViewGroup,
                        object : VapInter {
                            override fun vapSuccess() {
                                mCallBack?.onPlaySuccess()
                            }

                            override fun vapFail() {
                                mCallBack?.onPlayError()
                            }
                        }, if (loopCount <= 0) -1 else loopCount, true)
            } else if (url.contains(".svga") || url.contains(".SVGA")) {
                val imageView = SVGAImageView(context)
                // With loopCount 0 or less no animation callback is passed, so mCallBack is never
                // told about an SVGA played this way.
                if (loopCount <= 0) {
                    SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.shareParser(), imageView, url, attrs, loopCount, null)
                } else {
                    SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.shareParser(), imageView, url, attrs, loopCount, object : SvgnImageUtils.SvgaAnimCallBack {
                        override fun onStep(frame: Int, percentage: Double) {

                        }

                        // After the last loop, the animation view is removed and success reported;
                        // exceptions here are printed, not thrown.
                        override fun onAnimationFinished(svgaImageView: SVGAImageView) {
                            try {
                                flAnimContent?.removeAllViews()
                                mCallBack?.onPlaySuccess()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        override fun onLoadError() {
                            try {
                                flAnimContent?.removeAllViews()
                                mCallBack?.onPlayError()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    })
                }
                imageView.clearsAfterDetached = true
                flAnimContent?.addView(imageView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            } else if (url.endsWith(".png") || url.endsWith(".PNG") || url.endsWith(".jpg") || url.endsWith(".JPG") || url.endsWith(".webp") || url.endsWith(".WEBP")) {
                val imgView = ImageView(context)
                GlideTools.loadImageCenterCrop(context, url, imgView, 0, R.color.room_transparent)
                flAnimContent?.addView(imgView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }
            // Recorded even when no branch matched the URL.
            this.url = url
        }
    }

    /**
     * Whether the animation is shown; setting it goes through setViewVisiable.
     */
    var viewVisiable: Boolean
        get() = visibility == View.VISIBLE
        /**
         * Renames the property setter on the JVM, since its default name would clash with the
         * setViewVisiable(Boolean) method below.
         */
        @JvmName("applyViewVisiable")
        set(value) = setViewVisiable(value)

    fun setViewVisiable(isVisiable: Boolean) {
        if (isVisiable) {
            // Showing only changes visibility; content cleared by an earlier hide comes back only
            // through a new setData call.
            visibility = View.VISIBLE
        } else if (isClearOnViewGone) {
            flAnimContent?.removeAllViews()
            visibility = View.GONE
            url = ""
        }
    }

    fun setPlayCallBack(callBack: ComTwAnimViewPlayCallBack?) {
        this.mCallBack = callBack
    }
}
