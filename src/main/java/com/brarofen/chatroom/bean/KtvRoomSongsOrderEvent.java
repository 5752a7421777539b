/*
 * An immutable pair of an int and a String, fixed at construction and exposed by no getters.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class KtvRoomSongsOrderEvent implements Serializable {
    private int arg0;
    private String arg1;

    public KtvRoomSongsOrderEvent(int arg0, String arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }
}
