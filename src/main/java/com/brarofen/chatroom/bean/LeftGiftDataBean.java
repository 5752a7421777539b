package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class LeftGiftDataBean implements Serializable {
    private int giftid;
    private int count;
    private int currentGiftTime;

    public LeftGiftDataBean(int giftid, int count, int currentGiftTime) {
        this.giftid = giftid;
        this.count = count;
        this.currentGiftTime = currentGiftTime;
    }
}
