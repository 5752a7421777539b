/*
 * Pairs an int error code with a StarTaskBean payload; getData returns the payload as stored, or
 * null until filled.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class NowStarMsgBean implements Serializable {
    private int error;
    private StarTaskBean data;

    public int getError() {
        return error;
    }
    public StarTaskBean getData() {
        return data;
    }
}
