/*
 * Mutable holder for a chosen gift: id, type and tips type. All three are ints that start at 0 and
 * are replaced by plain setters with no range checks.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class SelectGiftBean implements Serializable {
    private int giftId;
    private int giftType;
    private int tipstype;

    public int getGiftId() {
        return giftId;
    }
    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }
    public int getGiftType() {
        return giftType;
    }
    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }
    public int getTipstype() {
        return tipstype;
    }
    public void setTipstype(int tipstype) {
        this.tipstype = tipstype;
    }
}
