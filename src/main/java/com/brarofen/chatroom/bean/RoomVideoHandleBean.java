/*
 * Wraps one int given at construction; getHandleType reads a separate field the constructor leaves
 * at 0.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class RoomVideoHandleBean implements Serializable {
    private int handleType;
    private int arg0;

    public RoomVideoHandleBean(int arg0) {
        this.arg0 = arg0;
    }

    public int getHandleType() {
        return handleType;
    }
}
