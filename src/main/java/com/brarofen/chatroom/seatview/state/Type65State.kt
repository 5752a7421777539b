/*
 * A seat-view state that shows the team-list and create-team entries on init and toggles the team
 * buttons by the user's role. Its other overrides answer the base state's flag queries with fixed
 * constants.
 */
package com.brarofen.chatroom.seatview.state

import android.view.View

class Type65State(stateContext: StateContext) : BaseState(stateContext) {
    override fun init() {
        super.init()
        mStateContext.rlCheduiliebiao?.visibility = View.VISIBLE
        mStateContext.rlCreateChedui?.visibility = View.VISIBLE
    }


    /**
     * Leaders always get rl_fache and rl_jiesan and never rl_xiache. Non-leaders get rl_xiache
     * only when updown is true. For example, updown=true with isLeader=false shows rl_xiache and
     * hides both leader buttons. The team list is re-shown on every call.
     */
    override fun updateTeam(updown: Boolean, isLeader: Boolean, cheduiFlag: Boolean) {
        if (updown) {
            mStateContext.rl_xiache?.visibility = if (isLeader) View.GONE else View.VISIBLE
        } else {
            mStateContext.rl_xiache?.visibility = View.GONE
        }
        if (isLeader) {
            mStateContext.rl_fache?.visibility = View.VISIBLE
            mStateContext.rl_jiesan?.visibility = View.VISIBLE
        } else {
            mStateContext.rl_jiesan?.visibility = View.GONE
            mStateContext.rl_fache?.visibility = View.GONE
        }
        mStateContext.rlCheduiliebiao?.visibility = View.VISIBLE
    }

    override fun getChatMessageTag(): Int {
        return 2
    }

    override fun getPublishInfoFlag(): Boolean {
        return true
    }

    override fun getVip4CreateTeamFlag(): Boolean {
        return false
    }

    override fun showCreateTeamMessage(): Boolean {
        return true
    }

    override fun showNewKingTeamListPop(): Boolean {
        return true
    }
}
