package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class MsgVideoRecommend implements Serializable {
    private int cid;
    private int seatViewUid;
    private int arg2;
    private String arg3;

    public MsgVideoRecommend(int cid, int seatViewUid, int arg2, String arg3) {
        this.cid = cid;
        this.seatViewUid = seatViewUid;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }
}
