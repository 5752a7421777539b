/*
 * Plays a full-width success animation inside a frame layout and removes the view from its parent
 * once playback reports finished. Construction inflates the layout and then runs initView, which
 * binds the SVGA view, sets the finish callback and then calls showSvga. showSvga waits for a
 * posted frame so it can read the parent's top bar height, places the animation below that bar and
 * then loads the asset. Detaching stops playback, whichever path removed the view.
 */
package com.brarofen.chatroom.seatview.gameseat

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.chatroom.R
import com.brarofen.chatroom.utils.SvgnImageUtils
import com.brarofen.chatroom.utils.TwSVGACallback

/**
 * Describle:组队匹配成功 view
 */
class TeamMatchSuccessView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : FrameLayout(context, attrs, defStyleAttr) {
    private lateinit var sivMatchSuccess: SVGAImageView

    init {
        setContentView()
    }

    private fun setContentView() {
        LayoutInflater.from(context).inflate(getGameLayoutId(), this)
        initView()
    }

    open fun getGameLayoutId() = R.layout.layout_room_team_match_success_view

    open fun initView() {
        sivMatchSuccess = findViewById(R.id.sivMatchSuccess)
        sivMatchSuccess.clearsAfterDetached = true
        // The finish callback detaches this whole view, not only the animation, so the overlay
        // disappears without the host removing it.
        sivMatchSuccess.callback = object : TwSVGACallback() {
            override fun onFinished(svgaImageView: SVGAImageView) {
                super.onFinished(svgaImageView)
                (parent as? ViewGroup)?.removeView(this@TeamMatchSuccessView)
            }
        }
        showSvga()
    }

    private fun showSvga() {
        // Posting defers the work until after a layout pass, so vTop.height is measured instead of
        // still being zero.
        sivMatchSuccess.post {
            val parent = parent
            if (parent is ViewGroup) {
                // Place the animation below the top bar of the parent
                val vTop = parent.findViewById<View>(R.id.view_top)
                // Without a view_top in the parent, the inflated layout params stay unchanged and
                // the animation is not offset.
                if (vTop != null) {
                    val layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtil.dp2px(324f))
                    layoutParams.topMargin = vTop.height
                    sivMatchSuccess.layoutParams = layoutParams
                }
            }

            SvgnImageUtils.getInstance().loadSvgnAssetsResOnce(
                "team_match_success.svga", SVGAParser.shareParser(), sivMatchSuccess, true,
                object : SvgnImageUtils.SvgaLoadBack {
                    override fun onLoadFinish() {}
                }
            )
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        sivMatchSuccess.stopAnimation(true)
    }
}
