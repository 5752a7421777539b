package com.brarofen.chatroom.seatview

import android.content.Context
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.typebean.TypeId33Type90

/**
 * The type 41 song-PK room's top-three rank rows: order, nickname and score; a placeholder row
 * (no user yet) shows its order with an empty seat text.
 */
class RankAdapter(
    context: Context,
    layoutId: Int,
    data: List<TypeId33Type90.DataBeanXRank>
) : CommonAdapter<TypeId33Type90.DataBeanXRank>(context, layoutId, data) {

    override fun convert(holder: ViewHolder, item: TypeId33Type90.DataBeanXRank, position: Int) {
        val user = item.user_info
        holder.setText(R.id.tv_item_num, item.order.toString())
        holder.setText(R.id.tv_item_name, user?.nickname ?: "虚位以待")
        holder.setText(R.id.tv_rank_score, if (user == null) "" else item.score.toString())
    }
}
