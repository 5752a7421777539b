/*
 * Holds a room id, a cid, a game type and an is_u3d value, each read through a getter with no
 * setters.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class EnterGameInfo implements Serializable {
    private int roomId;
    private int cid;
    private int gameType;
    private int is_u3d;

    public int getRoomId() {
        return roomId;
    }
    public int getCid() {
        return cid;
    }
    public int getGameType() {
        return gameType;
    }
    /**
     * Accessor named like the field, without a get prefix; it returns the raw int, not a boolean.
     */
    public int is_u3d() {
        return is_u3d;
    }
}
