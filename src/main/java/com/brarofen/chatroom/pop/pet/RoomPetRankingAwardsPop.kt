/*
 * Shows a read-only grid of award items inside a RoomPlainPop, with a single button that closes
 * it.
 */
package com.brarofen.chatroom.pop.pet

import android.app.Activity
import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarofen.chatroom.bean.RoomPetAwardBean
import com.brarofen.chatroom.pop.RoomPlainPop

/** The pet ranking's awards, four a row (RoomPetRankingAwardsAdapter). */
class RoomPetRankingAwardsPop(context: Context, awards: List<RoomPetAwardBean>) : RoomPlainPop(context) {
    init {
        panel.title("榜单奖励")
        val recyclerView = RecyclerView(context)
        recyclerView.layoutManager = GridLayoutManager(context, 4)
        // The context must be an Activity because it is cast for the adapter; the awards are
        // copied into an ArrayList because the adapter takes that type.
        recyclerView.adapter = RoomPetRankingAwardsAdapter(this, context as Activity,
            com.brarofen.android.R.layout.uc_item_user_gift_wall_award, ArrayList(awards))
        panel.llItems.addView(recyclerView)
        panel.sure("知道了") { dismiss() }
    }
}
