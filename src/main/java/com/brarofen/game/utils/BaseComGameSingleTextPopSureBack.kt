package com.brarofen.game.utils

import android.app.Activity
import com.brarofen.chatroom.pop.BaseComGameSingleTextPop

/**
 * Answer of the entry check's confirm pop (canJoin 4): a button that names a game type and nav
 * asks for that game's entry (getGameEnterInfo) and joins it; the single sure button only closes
 * the pop.
 */
class BaseComGameSingleTextPopSureBack(private val activity: Activity?) : BaseComGameSingleTextPop.BaseSureBack {

    override fun clickSingleSure() {
    }

    override fun clickConfirm(typeid: Int, navid: Int) {
        GameEnterUtils.getGameEnterInfo(activity, typeid.toString(), navid.toString())
    }
}
