/*
 * Binds hero cells for the normal list: the picture, a fee-colored frame, and a check mark shown
 * when the hero is in utils.selectedHeroData. It has no click handling of its own, and
 * LineupHeroClickListener triggers its refresh after the selection changes.
 */
package com.brarofen.chatroom.floatwindow

import android.content.Context
import android.view.View
import android.widget.ImageView

import com.flyco.roundview.RoundFrameLayout
import com.brarofen.android.core.AppContext
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.lineup.HeroInfo
import com.brarofen.chatroom.utils.ChatRoomUtils

class NormalHeroAdapter(
    layoutId: Int,
    private val utils: JCCHelperFloatWindowUtils,
    context: Context?,
    datas: MutableList<HeroInfo>?
) : CommonAdapter<HeroInfo>(context, layoutId, datas) {

    override fun convert(holder: ViewHolder, item: HeroInfo?, position: Int) {
        if (item ==null) return
        // The selection test reads utils.normalHeroData at the bound position instead of item, so
        // it requires that list to line up with this adapter's data. As elsewhere, heroes are
        // compared by id.
        if (utils.selectedHeroData.any { it.id == utils.normalHeroData[position].id }) {
            holder.setVisible(R.id.ivHeroSelect, true)
        } else {
            holder.setVisible(R.id.ivHeroSelect, false)
        }

        GlideTools.loadImageCenterCrop(
            AppContext.mAppContext,
            item.picture,
            holder.getView<View>(R.id.ivHero) as ImageView?,
            0,
            -1
        )

        // A fee in 1..size picks color fee-1, and any other fee uses the first color.
        holder.getView<RoundFrameLayout>(R.id.flHero).delegate.strokeColor =
            if (item.fee > 0 && item.fee <= ChatRoomUtils.getBrokeColors().size) ColorUtils.parseColor(
                ChatRoomUtils.getBrokeColors()[item.fee - 1]
            ) else ColorUtils.parseColor(ChatRoomUtils.getBrokeColors()[0])
    }
}
