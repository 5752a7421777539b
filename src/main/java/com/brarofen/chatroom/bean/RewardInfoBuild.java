/*
 * Carries a cost type and cost amount fixed by the constructor; RoomInfoBuild holds it as its
 * reward information.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class RewardInfoBuild implements Serializable {
    private int currentCostType;
    private int currentCostPay;

    public RewardInfoBuild(int currentCostType, int currentCostPay) {
        this.currentCostType = currentCostType;
        this.currentCostPay = currentCostPay;
    }
}
