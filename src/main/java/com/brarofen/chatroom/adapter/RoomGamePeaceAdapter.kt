/*
 * Binds each CommonGameRoomRankBean to one rank row through BaseQuickAdapter, filling in the rank
 * number, avatar, name, sex icon, count, wealth, VIP and medal icons, and the hero picture. Every
 * view is given an explicit state on each bind, so a recycled holder never keeps icons from the
 * row it showed before.
 */
package com.brarofen.chatroom.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.CommonGameRoomRankBean

class RoomGamePeaceAdapter :
    BaseQuickAdapter<CommonGameRoomRankBean, BaseViewHolder>(R.layout.room_item_game_rank_peace) {

    override fun convert(holder: BaseViewHolder, item: CommonGameRoomRankBean) {
        // The shown rank is the adapter position plus 4, so position 0 reads "4" and position 2
        // reads "6".
        holder.setText(R.id.tvNumber, (holder.bindingAdapterPosition + 4).toString())
        holder.getView<ImageView>(R.id.ivAvatar)
            .loadCropRectImg(item.avatar)
        holder.setText(R.id.tvUserName, item.nickname)
        val ivSex = holder.getView<ImageView>(R.id.ivSex)
        // Only sex 1 gets the boy icon; 0, 2 or any other value falls through to the girl icon.
        if (item.sex == 1) {
            ivSex.setImageResource(R.drawable.icon_boy_team)
        } else {
            ivSex.setImageResource(R.drawable.icon_girl_team)
        }
        holder.setText(R.id.tvCount, "次数：${item.numStr}")


        val wealthLevelView = holder.getView<ImageView>(R.id.ivVipWealthIcon)
        val vipLevelView = holder.getView<ImageView>(R.id.ivLevel)
        val ivBiao = holder.getView<ImageView>(R.id.ivBiao)
        val gameTag = holder.getView<ImageView>(R.id.ivGameTag)

        // 只展示财富
        if (!item.vipWealthUrl.isNullOrEmpty()) {
            // The cast needs the icon's parent to be a RelativeLayout. The width is the height
            // times the ratio, so height 40 and ratio 3 give width 120.
            val params = wealthLevelView.layoutParams as RelativeLayout.LayoutParams
            params.width = params.height * item.vipWealthRatio
            wealthLevelView.layoutParams = params
            wealthLevelView.loadCropRectImg(item.vipWealthUrl)
        }
        // Visibility is set outside the branch above, so a recycled row hides its wealth icon when
        // the new item has no URL.
        wealthLevelView.visibility = if (!item.vipWealthUrl.isNullOrEmpty()) View.VISIBLE else View.GONE
        // The VIP level icon is hidden when the wealth icon is shown with show type 1
        vipLevelView.visibility =
            if (!item.vipWealthUrl.isNullOrEmpty() && item.vipWealthShowType == 1) View.GONE else View.VISIBLE
        vipLevelView.loadCropRectImg(
            item.vipIcon,
            R.color.room_transparent
        )
        // An explicit GONE is needed here too, or a recycled holder would keep the previous row's
        // medal.
        if (item.medal.isNullOrEmpty()) {
            ivBiao.visibility = View.GONE
        } else {
            ivBiao.visibility = View.VISIBLE
            ivBiao.loadCropRectImg(item.medal)
        }
        gameTag.loadCropRectImg(item.heroPic)

        holder.setText(R.id.tvCount, "次数：${item.numStr}")
    }
}
