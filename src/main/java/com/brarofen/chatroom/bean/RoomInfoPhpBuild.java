package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class RoomInfoPhpBuild implements Serializable {
    private int cid;
    private boolean arg1;
    private String arg2;
    private int bgId;
    private String desc;
    private int modeId;
    private int gameType;

    public RoomInfoPhpBuild(int cid, boolean arg1, String arg2, int bgId, String desc, int modeId, int gameType) {
        this.cid = cid;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.bgId = bgId;
        this.desc = desc;
        this.modeId = modeId;
        this.gameType = gameType;
    }
}
