package com.brarofen.group.popup

import android.content.Context
import com.brarofen.chatroom.pop.RoomPlainPop
import com.brarofen.group.bean.AchieveWall2Bean

/** An achievement card's picture at full size, with its title; a tap closes it. */
class BaseImageDetailsPop(context: Context, card: AchieveWall2Bean.AchieveGradeCardsInfo) : RoomPlainPop(context) {
    init {
        panel.content(card.title)
        panel.addImage(card.background_url) { dismiss() }
    }
}
