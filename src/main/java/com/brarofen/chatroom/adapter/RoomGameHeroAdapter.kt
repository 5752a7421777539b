/*
 * Binds one hero-ranking row per CommonGameRoomRankBean. Each row shows the rank number, avatar,
 * nickname, sex icon, hero picture and hero name, followed by a count whose label depends on
 * subType.
 */
package com.brarofen.chatroom.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.android.uitl.loadRectImg
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.CommonGameRoomRankBean

class RoomGameHeroAdapter :
    BaseQuickAdapter<CommonGameRoomRankBean, BaseViewHolder>(R.layout.room_item_game_rank_hero) {

    override fun convert(holder: BaseViewHolder, item: CommonGameRoomRankBean) {
        // Adds 4 to the adapter position, so the first row shows rank 4.
        holder.setText(R.id.tvNumber, (holder.bindingAdapterPosition + 4).toString())
        var ivAvatar = holder.getView<ImageView>(R.id.ivAvatar)
        ivAvatar.loadCropRectImg(item.avatar)
        holder.setText(R.id.tvUserName, item.nickname)
        val ivSex = holder.getView<ImageView>(R.id.ivSex)
        if (item.sex == 1) {
            ivSex.setImageResource(R.drawable.icon_boy_team)
        } else {
            ivSex.setImageResource(R.drawable.icon_girl_team)
        }

        holder.getView<ImageView>(R.id.ivGameHero).loadRectImg(item.heroPic)
        holder.setText(R.id.tvGameLevel,item.heroName)
        // A subType of 2 labels the number as an assist count, and any other value labels it as a
        // kill count.
        if(item.subType == 2){
            holder.setText(R.id.tvGameLeveStar,"辅助数：${item.numStr}")
        }else{
            holder.setText(R.id.tvGameLeveStar,"击杀数：${item.numStr}")
        }



    }
}
