/*
 * Holds the identifiers passed along when a game entry is clicked, built through one of four
 * overloaded constructors and then adjusted with setters.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

/**
 * Click payload for opening a game. The one- and two-argument constructors leave gameId and
 * roomType at -1 rather than 0; verTypeid stays 0 unless a constructor takes it.
 */
public class GameClickBean implements Serializable {
    private int fid;
    private int verTypeid;
    private int gameId = -1;
    private int roomType = -1;
    /**
     * Starts at 0 in every constructor, and only setEntrance_type changes it.
     */
    private int entrance_type = 0;  //0:默认；1:公聊；2:私屏；3:副屏

    public GameClickBean(int fid) {
        this.fid = fid;
    }

    /**
     * All parameters are ints, so this form differs from the three-argument one only by argument
     * count. (fid, x) stores x as verTypeid, while (fid, x, y) stores x as gameId and y as
     * roomType and leaves verTypeid at 0.
     */
    public GameClickBean(int fid, int verTypeid) {
        this.fid = fid;
        this.verTypeid = verTypeid;
    }

    public GameClickBean(int fid, int gameId, int roomType) {
        this.fid = fid;
        this.gameId = gameId;
        this.roomType = roomType;
    }

    public GameClickBean(int fid, int verTypeid, int gameId, int roomType) {
        this.fid = fid;
        this.verTypeid = verTypeid;
        this.gameId = gameId;
        this.roomType = roomType;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public int getVerTypeid() {
        return verTypeid;
    }

    public void setVerTypeid(int verTypeid) {
        this.verTypeid = verTypeid;
    }

    public int getEntrance_type() {
        return entrance_type;
    }

    public void setEntrance_type(int entrance_type) {
        this.entrance_type = entrance_type;
    }

    /** 从消息里的游戏桌进入时，被跟随进桌的用户。 */
    private int followUid;

    /**
     * No constructor takes followUid, so it stays 0 unless setFollowUid is called.
     */
    public int getFollowUid() {
        return followUid;
    }

    public void setFollowUid(int followUid) {
        this.followUid = followUid;
    }
}
