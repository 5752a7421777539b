/*
 * Binds each luck strike record to its row's tvContent text, and leaves building the styled text
 * to the owning RoomPetLuckStrikePop's getBuilderText.
 */
package com.brarofen.chatroom.pop.pet

import android.content.Context
import android.widget.TextView
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.RoomPetLuckStrikeData

/**
 * 宝箱暴击记录的行：文字交给弹窗的 getBuilderText 画上等级图标
 */
class RoomPetLuckStrikeAdapter(
    private val pop: RoomPetLuckStrikePop,
    context: Context,
    layoutId: Int,
    data: ArrayList<RoomPetLuckStrikeData>
) : CommonAdapter<RoomPetLuckStrikeData>(context, layoutId, data) {

    override fun convert(holder: ViewHolder, item: RoomPetLuckStrikeData, position: Int) {
        // A null content or level_icon becomes an empty string, so getBuilderText always gets two
        // non-null strings.
        holder.getView<TextView>(R.id.tvContent).text =
            pop.getBuilderText(item.content ?: "", item.level_icon ?: "")
    }
}
