/*
 * Packs a cid, a game mode, a gold amount, a description and a cookie string into one serializable
 * object whose values are fixed by the constructor.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class CreatTeam36Bean implements Serializable {
    private int cid;
    private int gameMode;
    private int gold;
    private String desc;
    private String cookieStr;

    public CreatTeam36Bean(int cid, int gameMode, int gold, String desc, String cookieStr) {
        this.cid = cid;
        this.gameMode = gameMode;
        this.gold = gold;
        this.desc = desc;
        this.cookieStr = cookieStr;
    }
}
