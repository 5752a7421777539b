/*
 * Binds the award cells of UserGiftWallAwardsPop. A picture URL ending in .svga or .SVGA is played
 * through SvgnImageUtils with the shared SVGA parser. Any other URL is loaded as a fit-center
 * static image through Glide. Every row then gets its title. The ivGiftImg animation is started
 * when a row is attached and stopped when it is detached.
 */
package com.brarofen.usercenter.userhome

import android.app.Activity
import android.text.TextUtils
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.usercenter.R
import com.brarofen.usercenter.userhome.entity.Award
import com.brarofen.usercenter.util.SvgnImageUtils

internal class UserGiftWallAwardsAdapter(
    private val pop: UserGiftWallAwardsPop, activity: Activity, layoutId: Int, list: ArrayList<Award>
) : CommonAdapter<Award>(activity, layoutId, list) {
    override fun convert(viewHolder: ViewHolder, roomPetRankBean: Award, position: Int) {
        // Only all-lowercase or all-uppercase extensions match; an empty pic or a mixed-case name
        // such as ".Svga" goes to the Glide branch.
        if (!TextUtils.isEmpty(roomPetRankBean.pic) &&
            (roomPetRankBean.pic.endsWith(".svga") || roomPetRankBean.pic.endsWith(".SVGA"))
        ) {
            SvgnImageUtils.instance.loadSvgnNet(
                SVGAParser.shareParser(),
                viewHolder.getView(R.id.ivGiftImg), roomPetRankBean.pic
            )
        } else {
            // Glide gets the popup's context, not the activity passed to the adapter.
            GlideTools.loadImageCenterFitCenter(
                pop.context,
                roomPetRankBean.pic, viewHolder.getView(R.id.ivGiftImg), 0, com.brarofen.android.R.color.base_transparent
            );
        }
        viewHolder.setText(R.id.tvGiftDes, roomPetRankBean.title)
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // The view is cast to SVGAImageView for every row, whichever branch loaded its picture.
        holder.getView<SVGAImageView>(R.id.ivGiftImg).stopAnimation()
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.getView<SVGAImageView>(R.id.ivGiftImg).startAnimation()
    }
}
