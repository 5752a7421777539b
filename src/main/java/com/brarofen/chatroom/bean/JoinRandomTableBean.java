/*
 * Holds the data for joining a random game table. The constructor fixes fid, cid, type and
 * gameIcon, and the remaining fields are set afterwards.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class JoinRandomTableBean implements Serializable {
    private int fid;
    private int cid;
    private int type;
    private String gameIcon;
    private int verTypeid;
    /**
     * Starts as an empty string rather than null, unlike gameVersion in JoinRandomEvenBusBean.
     */
    private String gameVersion = "";
    /**
     * is_u3d and entrance_type are public and also have accessors. Both routes reach the same
     * field, and both start at 0.
     */
    public int is_u3d;
    public int entrance_type = 0;  //0:默认；1:公聊；2:私屏；3:副屏

    /**
     * verTypeid, is_u3d and entrance_type are not parameters, so each stays 0 until it is set.
     */
    public JoinRandomTableBean(int fid, int cid, int type, String gameIcon) {
        this.fid = fid;
        this.cid = cid;
        this.type = type;
        this.gameIcon = gameIcon;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getGameIcon() {
        return gameIcon;
    }

    public void setGameIcon(String gameIcon) {
        this.gameIcon = gameIcon;
    }

    public int getVerTypeid() {
        return verTypeid;
    }

    public void setVerTypeid(int verTypeid) {
        this.verTypeid = verTypeid;
    }

    public String getGameVersion() {
        return gameVersion;
    }

    public void setGameVersion(String gameVersion) {
        this.gameVersion = gameVersion;
    }

    public int getIs_u3d() {
        return is_u3d;
    }

    public void setIs_u3d(int is_u3d) {
        this.is_u3d = is_u3d;
    }

    public int getEntrance_type() {
        return entrance_type;
    }

    public void setEntrance_type(int entrance_type) {
        this.entrance_type = entrance_type;
    }
}
