package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class LongClickBean implements Serializable {
    private String itTheHostOfTheCurrentRoom;
    private String arg1;
    private String nickname;
    private String arg3;
    private int seedion_id;
    private String uid;
    private int uniqid;

    public LongClickBean(String itTheHostOfTheCurrentRoom, String arg1, String nickname, String arg3, int seedion_id, String uid, int uniqid) {
        this.itTheHostOfTheCurrentRoom = itTheHostOfTheCurrentRoom;
        this.arg1 = arg1;
        this.nickname = nickname;
        this.arg3 = arg3;
        this.seedion_id = seedion_id;
        this.uid = uid;
        this.uniqid = uniqid;
    }
}
