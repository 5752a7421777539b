/*
 * Builds its list from ChatRoomUtils.getGiftNumList at construction and shows each entry's count
 * and name. Tapping a row passes that bean to clickNumItem. The separate own-count view calls
 * clickOtherNum instead. Both paths call back before closing, and the Kotlin types require a
 * non-null callback.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.GiftNumBean
import com.brarofen.chatroom.utils.ChatRoomUtils
import razerdp.basepopup.BasePopupWindow

/**
 * The gift panel's count list: the room's fixed counts with their names, then a row for an own
 * count. A tap hands the count (or the own-count request) to the panel and closes the list.
 */
class BaseGiftNumPop(context: Context, private val numClickItem: NumClickItem) : BasePopupWindow(context) {

    interface NumClickItem {
        fun clickNumItem(giftNumBean: GiftNumBean?)
        fun clickOtherNum()
    }

    init {
        val rvNums = findViewById<RecyclerView>(com.brarofen.android.R.id.rvGiftNums)
        rvNums.layoutManager = LinearLayoutManager(context)
        // The counts come straight from the shared utility; this pop neither filters nor sorts
        // them.
        rvNums.adapter = object : CommonAdapter<GiftNumBean>(context, com.brarofen.android.R.layout.item_pop_gift_num, ChatRoomUtils.getGiftNumList()) {
            override fun convert(holder: ViewHolder, bean: GiftNumBean, position: Int) {
                // The count is shown as its decimal text, so 520 shows as "520". The count and
                // name ids come from different R classes, the chatroom one and the android one.
                holder.getView<TextView>(R.id.tvGiftNum).text = bean.num.toString()
                holder.getView<TextView>(com.brarofen.android.R.id.tvGiftNumName).text = bean.name
                holder.itemView.setOnClickListener {
                    numClickItem.clickNumItem(bean)
                    dismiss()
                }
            }
        }
        // The own-count view sits outside the list, so it stays in place whatever the list length.
        // Its handler passes no count.
        findViewById<View>(com.brarofen.android.R.id.tvGiftNumOther).setOnClickListener {
            numClickItem.clickOtherNum()
            dismiss()
        }
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_gift_num_new)
    }
}
