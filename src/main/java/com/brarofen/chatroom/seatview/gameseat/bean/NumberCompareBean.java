package com.brarofen.chatroom.seatview.gameseat.bean;

import java.io.Serializable;

/**
 * One player's ball in the guess-big-or-small game: the player's uid and the picture of the
 * number drawn for that player.
 */
public class NumberCompareBean implements Serializable {
    private int uid;
    private String pic;

    public int getUid() {
        return uid;
    }

    public String getPic() {
        return pic;
    }
}
