/*
 * Shows pet reward items through CommonAdapter, each as either an SVGA animation or a static image
 * chosen by the picture's file extension, plus a title, an optional quantity and an animated cover
 * for high-tier rewards. Both SVGA views are always reset in convert. The attach and detach hooks
 * then start or stop only the animations that convert left VISIBLE, so rows scrolled off screen
 * stop animating and resume when they come back.
 */
package com.brarofen.chatroom.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.RoomPetAwardBean
import com.brarofen.chatroom.utils.SvgnImageUtils

/**
 * showNum defaults to false, which hides the quantity label on every row.
 */
class RoomPetRewardAdapter(mContext: Context, roomPetAwardBeans: List<RoomPetAwardBean>,
                           private val showNum:Boolean = false) :
    CommonAdapter<RoomPetAwardBean>(mContext, R.layout.item_room_pet_reward, roomPetAwardBeans) {
    val mContext: Context = mContext

    override fun convert(viewHolder: ViewHolder?, awardBean: RoomPetAwardBean?, position: Int) {
        val sivRewardItem = viewHolder?.getView<SVGAImageView>(R.id.sivRewardItem)
        // Stopping with clear set to true wipes the last frame, so a recycled row never briefly
        // shows the previous reward's animation.
        sivRewardItem?.stopAnimation(true)
        // The match is case-sensitive on two spellings: "a.svga" and "a.SVGA" animate, but
        // "a.Svga" or a null pic goes to the static-image branch.
        if ((awardBean?.pic?.endsWith("svga") == true
                    || awardBean?.pic?.endsWith("SVGA") == true)
        ) {
            viewHolder?.setVisible(R.id.ivReward, false)
            sivRewardItem?.visibility = View.VISIBLE
            SvgnImageUtils.getInstance().loadSvgnNet(
                SVGAParser.shareParser(),
                sivRewardItem,
                awardBean!!.pic
            )
        } else {
            // Each branch hides the other view, so only one of the animation and the image is ever
            // visible for a row.
            sivRewardItem?.visibility = View.GONE
            viewHolder?.setVisible(R.id.ivReward, true)
            GlideTools.loadImageCenterFitCenter(
                mContext,
                awardBean?.pic,
                viewHolder?.getView<ImageView>(R.id.ivReward),
                0,
                com.brarofen.android.R.color.base_transparent
            )
        }
        viewHolder?.setText(R.id.tvRewardName, awardBean?.title)

        if (showNum) {
            viewHolder?.setVisible(R.id.tvRewardResidue,true)
            // The quantity text comes from the rate field.
            viewHolder?.setText(R.id.tvRewardResidue, "数量：${awardBean?.rate}")
        } else {
            viewHolder?.setVisible(R.id.tvRewardResidue,false)
        }

        val sivRewardCover = viewHolder?.getView<SVGAImageView>(R.id.sivRewardCover)
        // Only high == 1 plays the cover animation from the bundled asset. Any other value makes
        // it INVISIBLE, not GONE, so the row keeps its layout, and stops and clears it.
        if (awardBean?.high == 1){
            sivRewardCover?.visibility = View.VISIBLE
            SvgnImageUtils.getInstance().loadSvgnAssets(
                SVGAParser.shareParser(),
                "pet/petReward.svga",
                sivRewardCover
            )
        }else{
             sivRewardCover?.visibility = View.INVISIBLE
            sivRewardCover?.stopAnimation(true)
        }
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val sivRewardItem = holder.getView<SVGAImageView>(R.id.sivRewardItem)
        // Checking visibility skips views that convert hid, so detach never touches an animation
        // that was never loaded.
        if (sivRewardItem != null && sivRewardItem.visibility == View.VISIBLE){
            sivRewardItem.stopAnimation()
        }
        val sivRewardCover = holder.getView<SVGAImageView>(R.id.sivRewardCover)
        if (sivRewardCover != null && sivRewardCover.visibility == View.VISIBLE){
            sivRewardCover.stopAnimation()
        }
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val sivRewardItem = holder.getView<SVGAImageView>(R.id.sivRewardItem)
        // Restarting only VISIBLE views resumes the animations that convert set up, while hidden
        // ones stay stopped.
        if (sivRewardItem != null && sivRewardItem.visibility == View.VISIBLE){
            sivRewardItem.startAnimation()
        }
        val sivRewardCover = holder.getView<SVGAImageView>(R.id.sivRewardCover)
        if (sivRewardCover != null && sivRewardCover.visibility == View.VISIBLE){
            sivRewardCover.startAnimation()
        }
    }
}
