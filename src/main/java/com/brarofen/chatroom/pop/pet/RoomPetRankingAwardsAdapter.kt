/*
 * Binds prize entries in the ranking awards popup: each row shows an image and the entry's title.
 * Pictures ending in .svga get an SVGA animation, and all others get a static Glide image.
 * Animations start when a row is attached and stop when it is detached, so off-screen rows do not
 * keep playing.
 */
package com.brarofen.chatroom.pop.pet

import android.app.Activity
import android.text.TextUtils
import android.widget.ImageView

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.RoomPetAwardBean
import com.brarofen.chatroom.utils.SvgnImageUtils

class RoomPetRankingAwardsAdapter(
    private val pop: RoomPetRankingAwardsPop,
    activity: Activity,
    layoutId: Int,
    data: ArrayList<RoomPetAwardBean>
) : CommonAdapter<RoomPetAwardBean>(activity, layoutId, data) {
    override fun convert(viewHolder: ViewHolder, roomPetRankBean: RoomPetAwardBean, position: Int) {
        // The check requires the dot and only matches all-lowercase or all-uppercase extensions;
        // anything else, including an empty pic, falls through to Glide.
        if (!TextUtils.isEmpty(roomPetRankBean.pic) && (roomPetRankBean.pic.endsWith(".svga") || roomPetRankBean.pic.endsWith(
                ".SVGA"
            ))
        ) {
            SvgnImageUtils.getInstance().loadSvgnNet(
                SVGAParser.shareParser(),
                viewHolder.getView<SVGAImageView>(R.id.ivGiftImg),
                roomPetRankBean.pic
            )
        } else {
            GlideTools.loadImageCenterFitCenter(
                pop.context,
                roomPetRankBean.pic,
                viewHolder.getView<ImageView>(R.id.ivGiftImg),
                0,
                com.brarofen.android.R.color.base_transparent
            )
        }
        viewHolder.setText(R.id.tvGiftDes, roomPetRankBean.title)
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // The same ivGiftImg is read as an SVGAImageView for every row, static ones included, so
        // the layout must declare that view type.
        val svgnItem = holder.getView<SVGAImageView>(R.id.ivGiftImg)
        svgnItem.stopAnimation()
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val svgnItem = holder.getView<SVGAImageView>(R.id.ivGiftImg)
        svgnItem.startAnimation()
    }
}
