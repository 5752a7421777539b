/*
 * Carries room and game identifiers plus icon, source and entry details as a Serializable data
 * object, with a getter and setter for every field. The two constructors differ only in whether
 * roomType is supplied.
 */
package com.brarofen.common.bean;

import java.io.Serializable;

public class JoinCocosRoomBean implements Serializable {
    private int fid;
    private int cid; //房間id
    private int gameId; //遊戲id
    private int roomType; //房間类型
    private String gameIcon;
    /**
     * Defaults to "Game"; neither constructor sets it, so only setEnterSource changes it.
     */
    private String enterSource = "Game"; //來源
    /**
     * Neither constructor sets it, so it stays null until setCidStr is called.
     */
    private String cidStr;
    /**
     * Public as well as reachable through getIs_u3d and setIs_u3d; it starts at 0.
     */
    public int is_u3d;//是否是U3D遊戲

    private int entrance_type;//入口類型

    /**
     * Leaves roomType and entrance_type at 0.
     */
    public JoinCocosRoomBean(int fid, int cid, int gameId, String gameIcon) {
        this.fid = fid;
        this.cid = cid;
        this.gameId = gameId;
        this.gameIcon = gameIcon;
    }

    public JoinCocosRoomBean(int fid, int cid, int gameId, int roomType, String gameIcon) {
        this.fid = fid;
        this.cid = cid;
        this.gameId = gameId;
        this.roomType = roomType;
        this.gameIcon = gameIcon;
    }

    public int getIs_u3d() {
        return is_u3d;
    }

    public void setIs_u3d(int is_u3d) {
        this.is_u3d = is_u3d;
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

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public String getGameIcon() {
        return gameIcon;
    }

    public void setGameIcon(String gameIcon) {
        this.gameIcon = gameIcon;
    }

    public String getEnterSource() {
        return enterSource;
    }

    public void setEnterSource(String enterSource) {
        this.enterSource = enterSource;
    }

    public String getCidStr() {
        return cidStr;
    }

    public void setCidStr(String cidStr) {
        this.cidStr = cidStr;
    }

    public int getEntrance_type() {
        return entrance_type;
    }

    public void setEntrance_type(int entrance_type) {
        this.entrance_type = entrance_type;
    }
}
