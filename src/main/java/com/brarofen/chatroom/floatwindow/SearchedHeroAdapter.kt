/*
 * Binds the hero icons inside one searched lineup row: a fee-colored frame, the picture, and a
 * badge for main heroes. The badge appears only for heroType main_c or main_t, styled with a
 * red-to-orange gradient and "C" or a blue gradient and "T". SearchedLineupAdapter attaches the
 * click handling through setOnItemClickListener.
 */
package com.brarofen.chatroom.floatwindow

import android.content.Context
import android.view.View
import android.widget.ImageView

import com.flyco.roundview.RoundFrameLayout
import com.flyco.roundview.RoundTextView
import com.brarofen.android.core.AppContext
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.lineup.HeroInfo
import com.brarofen.chatroom.utils.ChatRoomUtils

class SearchedHeroAdapter(
    context: Context?,
    layoutId: Int,
    datas: MutableList<HeroInfo>?
) : CommonAdapter<HeroInfo>(context, layoutId, datas) {

    override fun convert(holder: ViewHolder, item: HeroInfo, position: Int) {
        // The item parameter is non-null here, so there is no early return. A fee outside 1..size
        // falls back to the first color.
        holder.getView<RoundFrameLayout>(R.id.flHeroCover).delegate
            .setStrokeColor(if (item.fee > 0 && item.fee <= ChatRoomUtils.getBrokeColors().size) ColorUtils.parseColor(
                ChatRoomUtils.getBrokeColors()[item.fee - 1]
            ) else ColorUtils.parseColor(ChatRoomUtils.getBrokeColors()[0]))

        GlideTools.loadImageCenterCrop(
            AppContext.mAppContext,
            item.picture,
            holder.getView<View>(R.id.ivHeroItem) as ImageView?,
            0,
            -1
        )

        // Any other heroType, including null, hides the badge. setVisible runs on every bind, so
        // recycled rows do not keep a stale badge.
        val isTypeHero = "main_c" == item.heroType || "main_t" == item.heroType
        holder.setVisible(R.id.tvHeroType, isTypeHero)
        if (isTypeHero) {
            val tvHeroType: RoundTextView = holder.getView(R.id.tvHeroType)
            val str: String
            if ("main_c" == item.heroType) {
                tvHeroType.delegate.gradientStartColor = ResUtil.getColor(R.color.room_ff5151)
                tvHeroType.delegate.gradientEndColor = ResUtil.getColor(R.color.room_ff8f20)
                str = "C"
            } else if ("main_t" == item.heroType) {
                tvHeroType.delegate.gradientStartColor = ResUtil.getColor(R.color.room_5741ff)
                tvHeroType.delegate.gradientEndColor = ResUtil.getColor(R.color.room_4a7aff)
                str = "T"
            } else {
                // isTypeHero already limits heroType to the two values, so this branch only exists
                // to give str a definite value.
                str = ""
            }

            holder.setText(R.id.tvHeroType, str)
        }

    }
}
