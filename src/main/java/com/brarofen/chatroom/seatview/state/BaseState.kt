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

    fun getRlCheduiliebiao(): View? = mStateContext.rlCheduiliebiao

    fun getFlTeamMatch(): View? = mStateContext.fl_team_match

    fun getVipBtnView(): View? = mStateContext.buyVipViewBtn

    /**
     * The team bar's buttons, in this order: create team, team list, team, depart, leave,
     * disband. 0 shows a button, -1 hides it, any other value leaves it as it is.
     */
    open fun updataTeamBack(create: Int, teamList: Int, team: Int, depart: Int, leave: Int, disband: Int) {
        show(mStateContext.rlCreateChedui, create)
        show(mStateContext.rlCheduiliebiao, teamList)
        show(mStateContext.rl_chedui, team)
        show(mStateContext.rl_fache, depart)
        show(mStateContext.rl_xiache, leave)
        show(mStateContext.rl_jiesan, disband)
    }

    private fun show(view: View?, flag: Int) {
        if (flag == 0) view?.visibility = View.VISIBLE else if (flag == -1) view?.visibility = View.GONE
    }

    /** canCreate: the server lets the user create a team now; the room type must offer it too. */
    open fun updateTeamCreateFlag(canCreate: Boolean) {
        mStateContext.rlCreateChedui?.visibility = if (canCreate && showCreatBtn()) View.VISIBLE else View.GONE
    }

    /** The chat message type of a "team created" notice. */
    open fun getCreateTeamMessageBeanType(): Int = getChatMessageTag()

    open fun showCreatBtn(): Boolean = true

    open fun isRadio(): Boolean = false

    open fun canAssignOrder(): Boolean = false

    open fun showOrder(): Boolean = false

    open fun showUpMic(): Boolean = false

    open fun upMicCountDown(): Boolean = false

    open fun ifHideRoomRule(): Boolean = false

    open fun directToWaiter(): Boolean = false

    open fun directToBossWaiter(): Boolean = false

    open fun canUpWeat(): Boolean = true
}
