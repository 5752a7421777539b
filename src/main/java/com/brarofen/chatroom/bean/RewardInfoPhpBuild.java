/*
 * Carries a current cost type and value fixed by the constructor; RoomInfoPhpBuild holds it as a
 * nullable reward field.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class RewardInfoPhpBuild implements Serializable {
    private int currCostType;
    private int currCostValue;

    public RewardInfoPhpBuild(int currCostType, int currCostValue) {
        this.currCostType = currCostType;
        this.currCostValue = currCostValue;
    }
}
