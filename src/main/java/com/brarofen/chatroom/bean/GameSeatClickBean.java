package com.brarofen.chatroom.bean;

import java.io.Serializable;

/**
 * A seat tapped inside a room game page: the tapped user's uid, whether the current user hosts
 * the room, and the page's gameOwner flag.
 */
public class GameSeatClickBean implements Serializable {
    private int mcUid;
    private boolean isHost;
    private int gameOwner;

    public GameSeatClickBean(int mcUid, boolean isHost, int gameOwner) {
        this.mcUid = mcUid;
        this.isHost = isHost;
        this.gameOwner = gameOwner;
    }
}
