package com.brarofen.usercenter.widget

import com.brarofen.usercenter.mine.entity.DiamondRechargeItem

/**
 * Told which recharge pack was tapped.
 */
interface RechargeItemClick {
    fun onRechargeItemClick(mRechargeItem: DiamondRechargeItem?)
}
