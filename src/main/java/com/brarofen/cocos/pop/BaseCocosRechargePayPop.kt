package com.brarofen.cocos.pop

import android.content.Context
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.chatroom.inter.RechargePayResultBack
import com.brarofen.chatroom.pop.BaseComRechargePop
import com.brarofen.cocos.bean.CocosRechargeModel

/**
 * The recharge pop a web game opens when its purchase needs more coins: the common recharge
 * pop (amounts, pay modes, pay), holding the game's order; a finished recharge goes back through
 * [RechargePayResultBack] so the game learns of it.
 */
class BaseCocosRechargePayPop(context: Context?, resultBack: RechargePayResultBack?) :
    BaseComRechargePop(context, resultBack, if (PlatformUtil.userWolfRechargeMode()) 2003 else 2001) {

    /** The game's order that asked for the recharge. */
    var rechargeModel: CocosRechargeModel? = null
        private set

    fun setData(model: CocosRechargeModel?) {
        rechargeModel = model
    }
}
