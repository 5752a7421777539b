package com.brarofen.chatroom.seatview

import android.content.Context
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.typebean.TypeId33Type90

/**
 * The song PK's top three rows: order 1 gold, 2 silver, 3 copper, the singer's name and score; a
 * placeholder row (no user yet) shows only its order.
 */
class RankAdapter(context: Context, layoutId: Int, datas: List<TypeId33Type90.DataBeanXRank>) :
    CommonAdapter<TypeId33Type90.DataBeanXRank>(context, layoutId, datas) {

    override fun convert(holder: ViewHolder, item: TypeId33Type90.DataBeanXRank, position: Int) {
        holder.setImageResource(
            R.id.iv_item_num, when (item.order) {
                1 -> R.drawable.room_pk_rank_gold
                2 -> R.drawable.room_pk_rank_silver
                else -> R.drawable.room_pk_rank_copper
            }
        )
        holder.setText(R.id.tv_item_num, item.order.toString())
        holder.setText(R.id.tv_name, item.user_info?.nickname ?: "")
        holder.setText(R.id.tv_rank_score, if (item.user_info == null) "" else item.score.toString())
    }
}
