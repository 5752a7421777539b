/*
 * Wraps one arg0 string, set by the constructor and returned as given by getArg0.
 */
package com.brarofen.chatroom.bean.message;

import java.io.Serializable;

public class RoomDriveTimeBean implements Serializable {
    private String arg0;

    public RoomDriveTimeBean(String arg0) {
        this.arg0 = arg0;
    }

    public String getArg0() {
        return arg0;
    }
}
