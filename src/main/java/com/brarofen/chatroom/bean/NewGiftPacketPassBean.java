package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class NewGiftPacketPassBean implements Serializable {
    private int typeid;
    private int cid;
    private String arg2;
    private boolean fromJingBiao;
    private String arg4;
    private int tid;
    private String arg6;

    public NewGiftPacketPassBean(int typeid, int cid, String arg2, boolean fromJingBiao, String arg4, int tid, String arg6) {
        this.typeid = typeid;
        this.cid = cid;
        this.arg2 = arg2;
        this.fromJingBiao = fromJingBiao;
        this.arg4 = arg4;
        this.tid = tid;
        this.arg6 = arg6;
    }
}
