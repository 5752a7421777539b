package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class RewardInfoPhpBuild implements Serializable {
    private int currCostType;
    private String currCostValue;

    public RewardInfoPhpBuild(int currCostType, String currCostValue) {
        this.currCostType = currCostType;
        this.currCostValue = currCostValue;
    }
}
