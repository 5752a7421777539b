package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class RoomInfoBuild implements Serializable {
    private int cid;
    private boolean pushTeacher;
    private String arg2;
    private int currentImgBgId;
    private String name;
    private int roomCurrentType;

    public RoomInfoBuild(int cid, boolean pushTeacher, String arg2, int currentImgBgId, String name, int roomCurrentType) {
        this.cid = cid;
        this.pushTeacher = pushTeacher;
        this.arg2 = arg2;
        this.currentImgBgId = currentImgBgId;
        this.name = name;
        this.roomCurrentType = roomCurrentType;
    }
}
