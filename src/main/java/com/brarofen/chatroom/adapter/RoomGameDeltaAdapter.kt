/*
 * Binds one rank row per CommonGameRoomRankBean. Each row shows a rank number, avatar, nickname
 * and sex icon, optional wealth, noble and medal icons, and the hero's picture, name and a "KA"
 * value. Each visibility is set on both branches, so recycled holders do not keep a previous row's
 * state.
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

class RoomGameDeltaAdapter : BaseQuickAdapter<CommonGameRoomRankBean, BaseViewHolder>(
    R.layout.room_item_game_rank_delta
) {
    override fun convert(holder: BaseViewHolder, item: CommonGameRoomRankBean) {
        // The displayed rank is the adapter position plus 4, so the first row in this list shows
        // 4.
        holder.setText(R.id.tvNumber, (holder.bindingAdapterPosition + 4).toString())
        var ivAvatar = holder.getView<ImageView>(R.id.ivAvatar)
        ivAvatar.loadCropRectImg(item.avatar)
        holder.setText(R.id.tvUserName, item.nickname)
        val ivSex = holder.getView<ImageView>(R.id.ivSex)
        // A sex value of 1 selects the boy icon, and any other value selects the girl icon.
        if (item.sex == 1) {
            ivSex.setImageResource(R.drawable.icon_boy_team)
        } else {
            ivSex.setImageResource(R.drawable.icon_girl_team)
        }

        //财富等级
        var ivVipWealthIcon = holder.getView<ImageView>(R.id.ivVipWealthIcon)
        //贵族等级
        var ivLevel = holder.getView<ImageView>(R.id.ivLevel)
        //勋章
        var ivBiao = holder.getView<ImageView>(R.id.ivBiao)
        //英雄icon
        var ivGanAvatar = holder.getView<ImageView>(R.id.ivGanAvatar)
        if (!item.vipWealthUrl.isNullOrEmpty()) {
            val paramWealth = ivVipWealthIcon.layoutParams as RelativeLayout.LayoutParams
            // Scales the wealth icon's width from its layout height by vipWealthRatio, for example
            // a height of 40 and a ratio of 3 give a width of 120.
            paramWealth.width = paramWealth.height * item.vipWealthRatio
            ivVipWealthIcon.layoutParams = paramWealth
            ivVipWealthIcon.loadCropRectImg(item.vipWealthUrl)
        }
        //设置财富等级显示或隐藏
        ivVipWealthIcon.visibility =
            if (item.vipWealthUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        //是否展示贵族等级
        ivLevel.visibility = if (!item.vipWealthUrl.isNullOrEmpty() && item.vipWealthShowType == 1) View.GONE else View.VISIBLE
        //贵族等级
        ivLevel.loadCropRectImg(item.vipIcon, R.color.room_transparent)

        //勋章
        if (!item.medal.isNullOrEmpty()) {
            ivBiao.visibility = View.VISIBLE
            ivBiao.loadCropRectImg(item.medal)
        } else {
            ivBiao.visibility = View.GONE
        }

        ivGanAvatar.loadCropRectImg(item.heroPic)
        holder.setText(R.id.tvGanName, item.heroName)
        // The value is shown after a "KA：" prefix.
        holder.setText(R.id.tvValues, "KA：${item.numStr}")
    }
}
