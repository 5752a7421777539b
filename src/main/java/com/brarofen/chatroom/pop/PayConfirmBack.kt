package com.brarofen.chatroom.pop

import com.brarofen.chatroom.bean.message.CreatTeamSocketBean

/**
 * Sure on the welcome-fleet price prompt hands the team on to the create pop's callback and closes
 * the create pop; cancel leaves it open.
 */
class PayConfirmBack(
    private val pop: RoomCreatTeamPop,
    private val creatTeamSocketBean: CreatTeamSocketBean
) : BaseSureTextPop.BaseSureBack {

    override fun clickSure() {
        pop.mCreatResultCallBack?.creatResultCallBack(creatTeamSocketBean)
        pop.dismiss()
    }

    override fun clickNo() { }
}
