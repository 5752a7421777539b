/*
 * The constructor fills type and errorCode, but only state and reason have getters, and those read
 * 0 unless filled elsewhere.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class BGMStatusBean implements Serializable {
    private int state;
    private int reason;
    private int type;
    private int errorCode;

    public BGMStatusBean(int type, int errorCode) {
        this.type = type;
        this.errorCode = errorCode;
    }

    public int getState() {
        return state;
    }
    public int getReason() {
        return reason;
    }
}
