package com.brarofen.chatroom.pop

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.ChatUserInfo
import razerdp.basepopup.BasePopupWindow

/**
 * The gift panel's recipient list: the first row sends to everyone listed (everyone on the mics,
 * or every group member when shown in a group), then one row per user. A tap hands the row's
 * user (null for the first row) and position to the panel and closes the list.
 */
class BaseGiftPersonPop(
    context: Context,
    listUserInfo: List<ChatUserInfo?>,
    private val personsClickItem: PersonsClickItem,
    isImTeamShow: Boolean
) : BasePopupWindow(context) {

    interface PersonsClickItem {
        fun clickPersonsItem(chatUserInfo: ChatUserInfo?, position: Int)
    }

    init {
        val rows = ArrayList<ChatUserInfo?>()
        rows.add(null)
        listUserInfo.filterNotNullTo(rows)
        val allText = if (isImTeamShow) "送给群内所有成员" else "送给麦上所有人"
        val rvPersons = findViewById<RecyclerView>(com.brarofen.android.R.id.rvGiftPersons)
        rvPersons.layoutManager = LinearLayoutManager(context)
        rvPersons.adapter = object : CommonAdapter<ChatUserInfo?>(context, com.brarofen.android.R.layout.item_pop_gift_person, rows) {
            override fun convert(holder: ViewHolder, user: ChatUserInfo?, position: Int) {
                holder.getView<TextView>(com.brarofen.android.R.id.tvGiftPersonName).text = user?.nickname ?: allText
                holder.itemView.setOnClickListener {
                    personsClickItem.clickPersonsItem(user, position)
                    dismiss()
                }
            }
        }
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_gift_persons_new)
    }
}
