/*
 * Holds one int state, readable only through getState; unset, it stays 0.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class ScreenShareApplyData implements Serializable {
    private int state;

    public int getState() {
        return state;
    }
}
