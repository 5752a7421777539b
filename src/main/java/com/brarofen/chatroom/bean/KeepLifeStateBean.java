/*
 * Holds a roomName and an int fixed at construction, plus a state that starts at 0 and is changed
 * through setState.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class KeepLifeStateBean implements Serializable {
    private int state;
    private String roomName;
    private int arg1;

    public KeepLifeStateBean(String roomName, int arg1) {
        this.roomName = roomName;
        this.arg1 = arg1;
    }

    public int getState() {
        return state;
    }
    /**
     * Accepts any int as state without a range check.
     */
    public void setState(int state) {
        this.state = state;
    }
}
