package com.brarofen.chatroom.inter;

/**
 * 余额不足时去充值的回调
 */
public interface RechargeBackInter {

    /**
     * @param recharge_money 需要充值的金额，0 为不指定
     */
    void clickRecharge(float recharge_money);

    /**
     * @param rechargeType 充值入口：0 钻石与余额，1 紫钻
     */
    void clickRecharge(float recharge_money, int rechargeType);
}
