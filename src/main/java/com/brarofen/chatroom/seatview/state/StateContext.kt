package com.brarofen.chatroom.seatview.state

import android.view.View

/**
 * The team-bar views of the room (team list, create, leave, depart, disband, ...) handed to a
 * [BaseState], which shows or hides them for the room type.
 */
class StateContext {
    var rlCheduiliebiao: View? = null
    var rlCreateChedui: View? = null
    var rl_xiache: View? = null
    var rl_fache: View? = null
    var rl_jiesan: View? = null
    var rl_shangfen: View? = null
    var rl_chedui: View? = null
    var buyVipViewBtn: View? = null
    var rl_jingbiao: View? = null
    var fl_team_match: View? = null
}
