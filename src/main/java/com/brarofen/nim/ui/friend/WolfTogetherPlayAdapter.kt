/*
 * Binds one played-together user to a row: avatar, name, rating name, sex icon, game name and
 * follow label, with the room button shown only for a positive roomId and the playing badge driven
 * by inGame. The registered child views send their clicks to the host's item child click listener.
 */
package com.brarofen.nim.ui.friend

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.nim.R
import com.brarofen.nim.ui.data.model.WolfTogetherPlayUser

class WolfTogetherPlayAdapter : BaseQuickAdapter<WolfTogetherPlayUser, BaseViewHolder>(R.layout.item_wolfapp_together_play) {
    
    init {
        addChildClickViewIds(R.id.cd_friend_header,R.id.itemRoot,R.id.tvToPlayAttention, R.id.flFollowRoom, R.id.tv_table_type_des,R.id.ivChatIcon)
    }
    
    override fun convert(holder: BaseViewHolder, item: WolfTogetherPlayUser) {
        GlideTools.loadImageCenterCrop(
            context,
            item.headImg,
            holder.getView<ImageView>(R.id.iv_friend_header),
            1,
            com.brarofen.android.R.color.base_transparent,
            com.brarofen.android.R.drawable.con_ic_wheat_placeholer,
            com.brarofen.android.R.drawable.con_ic_wheat_placeholer
        )
        
        holder.setText(R.id.tv_friend_name, item.nickName)
        holder.setText(R.id.tv_rating_name, item.ratingName)
        // appId 1 and 300 choose the game named in the together-count line; any other appId leaves
        // that text unset here.
        when (item.appId) {
            1 -> {
                holder.setText(R.id.tvTogetherPlayDes,"一起玩过${item.togetherCount}局狼人杀")
            }
            300 -> {
                holder.setText(R.id.tvTogetherPlayDes,"一起玩过${item.togetherCount}局跳跳乐")
            }
        }
        
        holder.setImageResource(
            R.id.iv_friend_sex,
            if (item.sex == 1) R.drawable.nim_ic_wolf_sex_boy else R.drawable.nim_ic_wolf_sex_girl
        )
        
        holder.setText(R.id.tv_table_type_des, item.gameName)
        // setVisible hides the view but keeps its space, so rows keep the same layout whether or
        // not a room button shows.
        holder.setVisible(R.id.flFollowRoom, item.roomId > 0)
        holder.setVisible(R.id.ivGamePlaying, item.inGame)

        holder.setText(R.id.tvToPlayAttention,if(item.follow)"已关注" else "关注")
    }
}
