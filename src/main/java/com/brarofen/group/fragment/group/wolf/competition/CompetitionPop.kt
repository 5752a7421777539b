/*
 * Shows a centered popup that can be closed by an outside touch or back press. It displays a
 * PopWindowVo's picture and a button that can open a chat room. onCreateContentView chooses the
 * layout by platform, and the init block then wires views from that layout. The same platform
 * check decides whether the button text becomes data.content. Pictures ending in ".svga" go
 * through the SVGA loader and all others through the cropped-image loader, and the popup scales
 * between 0.1 and 1.0 over 360 ms.
 */
package com.brarofen.group.fragment.group.wolf.competition

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.TextView

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.group.R
import com.brarofen.group.bean.JoinInRoomBean
import com.brarofen.group.utils.ARouterUtil
import com.brarofen.group.utils.SvgnImageUtils

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

class CompetitionPop(context: Context, data: PopWindowVo) : BasePopupWindow(context) {
    init {
        setPopupGravity(Gravity.CENTER)
        isOutSideDismiss = true
        isBackPressEnable = true
        val svgaImageView = findViewById<SVGAImageView>(R.id.ivCover)
        val tvButton = findViewById<TextView>(R.id.btnOp)

        // ivClose is used null-safely, but clContent, ivCover and btnOp are not, so both layouts
        // must contain them.
        val ivClose = findViewById<View>(R.id.ivClose)
        ivClose?.setOnClickListener {
            dismiss()
        }
        val vContent = findViewById<ViewGroup>(R.id.clContent)
        vContent.setOnClickListener {
            dismiss()
        }

        // A null pic takes the else branch.
        if (data.pic != null && data.pic.endsWith(".svga")) {
            SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.shareParser(), svgaImageView, data.pic)
        } else {
            svgaImageView.loadCropRectImg(data.pic, com.brarofen.android.R.color.base_transparent)
        }

        if ("124" != PlatformUtil.getPlatform()) {
            tvButton.text = data.content
        }

        tvButton.setOnClickListener {
            val activity = context as? Activity
            // Opening the room needs an Activity context, a non-null channel and a nonzero typeId,
            // and the popup dismisses either way.
            if (activity != null && data.channel != null && data.typeId != 0) {
                val bean = JoinInRoomBean(data.typeId, data.channel, 0, true)
                val service = ARouterUtil.navigationChatRoomService()
                // If ARouterUtil returns no service, nothing opens, but the popup still dismisses.
                service?.jumpChatRoomActivity(activity, null, GsonUtil.toJson(bean))
            }
            dismiss()
        }
    }

    /**
     * The platform check here must agree with the one for the button text, because each layout is
     * paired with its own text handling.
     */
    override fun onCreateContentView(): View = createPopupById(if ("124" == PlatformUtil.getPlatform()) R.layout.pop_competition_ly else R.layout.pop_competition)

    override fun onCreateShowAnimation(): Animation = AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.scale(0.1f, 1.0f).duration(360)).toShow()

    override fun onCreateDismissAnimation(): Animation = AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.scale(1.0f, 0.1f).duration(360)).toShow()

}
