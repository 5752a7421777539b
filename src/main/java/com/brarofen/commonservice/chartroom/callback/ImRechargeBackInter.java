package com.brarofen.commonservice.chartroom.callback;

/**
 * A recharge tap in a gift pop opened from the messages, with the amount missing.
 */
public interface ImRechargeBackInter {
    void imRecharge(float rechargeMoney);
}
