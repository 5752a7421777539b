/*
 * Binds one level-ranking row per GameRoomLevelBean. Each row shows the rank number, avatar,
 * nickname, sex icon, level image, level name and star count.
 */
package com.brarofen.chatroom.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.android.uitl.loadRectImg
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.GameRoomLevelBean

class RoomGameLevelAdapter :
    BaseQuickAdapter<GameRoomLevelBean, BaseViewHolder>(R.layout.room_item_game_rank_level) {

    override fun convert(holder: BaseViewHolder, item: GameRoomLevelBean) {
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


        holder.getView<ImageView>(R.id.ivGameLevel).loadRectImg(item.url)
        holder.setText(R.id.tvGameLevel,item.name)
        // The star count is shown after an "x", so a star value of 3 reads "x3".
        holder.setText(R.id.tvGameLeveStar,"x${item.star}")

    }
}
