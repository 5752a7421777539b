/*
 * Binds HeroInfo items to adapter cells: each cell gets the hero's picture in ivHero and a rounded
 * frame, flHero, whose stroke colour is taken from ChatRoomUtils.getBrokeColors() by the hero's
 * fee. fixSize, context and data are passed straight to CommonAdapter.
 */
package com.brarofen.chatroom.floatwindow

import android.content.Context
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

class HomePageSelectedHeroAdapter(fixSize: Int, context: Context, data: MutableList<HeroInfo>) :
    CommonAdapter<HeroInfo>(context, fixSize, data) {
    override fun convert(holder: ViewHolder, item: HeroInfo?, position: Int) {
        // A null item returns before any view is touched, so nothing is loaded for that position.
        if (item == null) return
        // The picture is loaded center-cropped into ivHero, using the application context rather
        // than the adapter's context.
        GlideTools.loadImageCenterCrop(AppContext.mAppContext, item.picture, holder.getView(R.id.ivHero) as ImageView?, 0, -1)
        val df : RoundFrameLayout = holder.getView(R.id.flHero) as RoundFrameLayout
        // Stroke colour follows the hero's fee tier, falling back to the first colour
        df.delegate.setStrokeColor(
            if (item.fee > 0
                && item.fee <= ChatRoomUtils.getBrokeColors().size
            ) {
                // Fee is treated as 1-based: fee 1 picks index 0 and fee 3 picks index 2. A fee of
                // 0, a negative fee, or a fee above the list size takes the branch below.
                ColorUtils.parseColor(ChatRoomUtils.getBrokeColors()[item.fee - 1])
            } else {
                ColorUtils.parseColor(ChatRoomUtils.getBrokeColors()[0])
            }
        )
    }
}
