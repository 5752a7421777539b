/*
 * Wraps one desc string, set once by the constructor and read back unchanged by getDesc.
 */
package com.brarofen.chatroom.bean.message;

import java.io.Serializable;

public class RoomAnnouncementBean implements Serializable {
    private String desc;

    public RoomAnnouncementBean(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
