package com.brarofen.chatroom.inter;

/**
 * 充值弹窗的结果回调
 */
public interface RechargePayResultBack {

    /**
     * 充值成功
     *
     * @param dataTemp 支付方式
     */
    void onRechargeSuccess(int dataTemp);

    /**
     * 弹窗里点了充值；只关心充值结果的一方不用处理
     */
    default void clickRecharge(float recharge_money, int rechargeType) {
    }
}
