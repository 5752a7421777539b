package com.brarofen.chatroom.bean;

import java.io.Serializable;

/**
 * A mini game a room may start (minigame/gameList): its id, name and icon (our reading of the
 * server's fields).
 */
public class RoomGameBean implements Serializable {
    private int gameId;
    private String name;
    private String icon;

    public int getGameId() {
        return gameId;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
