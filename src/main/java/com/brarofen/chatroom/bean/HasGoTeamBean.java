/*
 * Holds channel, fleet_type, live, fid, game_type and pcid. All are read-only except channel,
 * which setChannel can replace.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class HasGoTeamBean implements Serializable {
    private String channel;
    private int fleet_type;
    private int live;
    private int fid;
    private int game_type;
    private int pcid;

    public String getChannel() {
        return channel;
    }
    /**
     * The only mutator, so channel is the one field that can change after loading.
     */
    public void setChannel(String channel) {
        this.channel = channel;
    }
    public int getFleet_type() {
        return fleet_type;
    }
    public int getLive() {
        return live;
    }
    public int getFid() {
        return fid;
    }
    public int getGame_type() {
        return game_type;
    }
    public int getPcid() {
        return pcid;
    }
}
