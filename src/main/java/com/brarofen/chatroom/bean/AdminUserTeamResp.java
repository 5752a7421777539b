/*
 * Holds a channel name and an int live value, both read-only through getters.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class AdminUserTeamResp implements Serializable {
    private String channel_name;
    private int live;

    public String getChannel_name() {
        return channel_name;
    }
    public int getLive() {
        return live;
    }
}
