/*
 * Carries one int type with a getter only; a new instance holds 0.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class RoomOpenMyBoxEvent implements Serializable {
    private int type;

    public int getType() {
        return type;
    }
}
