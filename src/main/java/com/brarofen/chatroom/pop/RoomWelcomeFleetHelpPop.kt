package com.brarofen.chatroom.pop

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.brarofen.chatroom.R
import razerdp.basepopup.BasePopupWindow

/**
 * The welcome fleet's help text, shown over the create-team card at the card's height; the back
 * button closes it.
 */
class RoomWelcomeFleetHelpPop(desc: String?, height: Int, context: Context) : BasePopupWindow(context) {

    init {
        setPopupGravity(Gravity.CENTER)
        setBackground(R.color.room_transparent)
        if (height > 0) {
            contentView.minimumHeight = height
        }
        findViewById<TextView>(com.brarofen.android.R.id.tvFleetHelpDesc).text = desc ?: ""
        findViewById<View>(com.brarofen.android.R.id.tvFleetHelpBack).setOnClickListener { dismiss() }
    }

    override fun onCreateContentView(): View {
        return createPopupById(com.brarofen.android.R.layout.pop_room_welcome_fleet_help)
    }
}
