package com.brarofen.chatroom.seatview.state

import android.view.View

/**
 * How a room type shows its team bar ([StateContext]) and which team features it offers.
 */
abstract class BaseState(stateContext: StateContext) {

    protected val mStateContext: StateContext = stateContext

    /**
     * Leave, depart and disband stay hidden until [updateTeam] knows the user's seat and role.
     */
    open fun init() {
        mStateContext.rl_xiache?.visibility = View.GONE
        mStateContext.rl_fache?.visibility = View.GONE
        mStateContext.rl_jiesan?.visibility = View.GONE
    }

    /** updown: the user is on a seat; isLeader: the user leads the team; cheduiFlag: a team exists. */
    abstract fun updateTeam(updown: Boolean, isLeader: Boolean, cheduiFlag: Boolean)

    abstract fun getChatMessageTag(): Int

    abstract fun getPublishInfoFlag(): Boolean

    abstract fun getVip4CreateTeamFlag(): Boolean

    abstract fun showCreateTeamMessage(): Boolean

    abstract fun showNewKingTeamListPop(): Boolean
}
