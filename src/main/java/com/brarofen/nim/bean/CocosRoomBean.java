/*
 * The constructor sets every field but entrance_type, which stays 0 until setEntrance_type is
 * called. The other fields have no getters, so only JSON serialization reads them.
 */
package com.brarofen.nim.bean;

import java.io.Serializable;

/**
 * 进游戏房的参数：房间号、频道、游戏、房间类型、游戏图标与进入来源；以 JSON 交给房间模块的
 * onGameInfoCheck，字段名与房间模块的进游戏参数一致
 */
public class CocosRoomBean implements Serializable {
    private int fid;
    private int cid;
    private int gameId;
    private int roomType;
    private String gameIcon;
    private int entrance_type;

    public CocosRoomBean(int fid, int cid, int gameId, int roomType, String gameIcon) {
        this.fid = fid;
        this.cid = cid;
        this.gameId = gameId;
        this.roomType = roomType;
        this.gameIcon = gameIcon;
    }

    public int getEntrance_type() {
        return entrance_type;
    }

    /**
     * Called after construction and before the object is turned into JSON.
     */
    public void setEntrance_type(int entrance_type) {
        this.entrance_type = entrance_type;
    }
}
