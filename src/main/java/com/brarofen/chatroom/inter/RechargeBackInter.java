package com.brarofen.chatroom.inter;

/**
 * 余额不足时去充值的回调
 */
public interface RechargeBackInter {

    /**
     * @param recharge_money 需要充值的金额，0 为不指定
     */
    void clickRecharge(float recharge_money);
}
