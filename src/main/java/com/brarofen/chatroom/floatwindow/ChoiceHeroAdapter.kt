/*
 * Binds a HeroInfo to a grid cell that shows the hero picture and a frame whose stroke color
 * depends on the hero's fee. It has no click handling or selection state of its own, so a cell
 * shows only what is in its list.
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

class ChoiceHeroAdapter(
    layoutId: Int,
    context: Context?,
    datas: MutableList<HeroInfo>?
) : CommonAdapter<HeroInfo>(context, layoutId, datas) {

    override fun convert(holder: ViewHolder, item: HeroInfo?, position: Int) {
        // Null items are skipped without binding any view.
        if (item ==null) return

        GlideTools.loadImageCenterCrop(
            AppContext.mAppContext,
            item.picture,
            holder.getView<View>(R.id.ivHero) as ImageView?,
            0,
            -1
        )

        // The fee picks a color from ChatRoomUtils.getBrokeColors() by 1-based index: with five
        // colors, fee 3 uses index 2, while fee 0, a negative fee or fee 6 falls back to index 0.
        holder.getView<RoundFrameLayout>(R.id.flHero).delegate.strokeColor =
            if (item.fee > 0 && item.fee <= ChatRoomUtils.getBrokeColors().size) ColorUtils.parseColor(
                ChatRoomUtils.getBrokeColors()[item.fee - 1]
            ) else ColorUtils.parseColor(ChatRoomUtils.getBrokeColors()[0])
    }
}
