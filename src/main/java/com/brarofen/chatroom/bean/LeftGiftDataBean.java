package com.brarofen.chatroom.bean;

import java.io.Serializable;

/**
 * The running combo of one gift in the left gift bar: how many were sent so far and when the last
 * one came (to tell whether the next one continues the combo).
 */
public class LeftGiftDataBean implements Serializable {
    private int giftid;
    private int lastGiftNum;
    private String lastGiftTime;

    public LeftGiftDataBean(int giftid, int lastGiftNum, String lastGiftTime) {
        this.giftid = giftid;
        this.lastGiftNum = lastGiftNum;
        this.lastGiftTime = lastGiftTime;
    }

    public int getGiftid() {
        return giftid;
    }
    public int getLastGiftNum() {
        return lastGiftNum;
    }
    public void setLastGiftNum(int lastGiftNum) {
        this.lastGiftNum = lastGiftNum;
    }
    public String getLastGiftTime() {
        return lastGiftTime;
    }
    public void setLastGiftTime(String lastGiftTime) {
        this.lastGiftTime = lastGiftTime;
    }
}
