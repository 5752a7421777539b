package com.brarofen.chatroom.seatview.state

import android.view.View
import com.brarofen.chatroom.bean.message.ChatMessageType

/**
 * The team bar of a room type without a state of its own: a seated member may leave the team,
 * its leader may depart or disband it.
 */
class CommonState(stateContext: StateContext) : BaseState(stateContext) {

    override fun updateTeam(updown: Boolean, isLeader: Boolean, cheduiFlag: Boolean) {
        mStateContext.rl_xiache?.visibility = if (updown && !isLeader) View.VISIBLE else View.GONE
        mStateContext.rl_fache?.visibility = if (isLeader) View.VISIBLE else View.GONE
        mStateContext.rl_jiesan?.visibility = if (isLeader) View.VISIBLE else View.GONE
    }

    override fun getChatMessageTag(): Int = ChatMessageType.CREAT_TEAM_TYPE

    override fun getPublishInfoFlag(): Boolean = false

    override fun getVip4CreateTeamFlag(): Boolean = false

    override fun showCreateTeamMessage(): Boolean = true

    override fun showNewKingTeamListPop(): Boolean = false
}
