/*
 * Hears a finished recharge as one int, or a recharge tap with amount and type.
 */
package com.brarofen.commonservice.chartroom.callback;

/**
 * The outcome of ChatRoomService.startPay.
 */
public interface RechargePayResultBack {
    void onRechargeSuccess(int data);

    void clickRecharge(float rechargeMoney, int rechargeType);
}
