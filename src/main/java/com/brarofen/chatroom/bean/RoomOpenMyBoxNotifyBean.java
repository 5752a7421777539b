/*
 * Carries one gift id that callers can read and change through its getter and setter.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class RoomOpenMyBoxNotifyBean implements Serializable {
    private int giftId;

    public int getGiftId() {
        return giftId;
    }
    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }
}
