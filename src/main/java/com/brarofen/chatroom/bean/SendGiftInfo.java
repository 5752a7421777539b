package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class SendGiftInfo implements Serializable {
    public int giftId;
    public int sendGiftCount;
    public String receiveGiftUserIds;
    public int cid;
    public String giftWorth;
    private int id;
    private int selectGiftNum;
    private String arg2;
    private String worth;

    public SendGiftInfo(int id, int selectGiftNum, String arg2, int cid, String worth) {
        this.id = id;
        this.selectGiftNum = selectGiftNum;
        this.arg2 = arg2;
        this.cid = cid;
        this.worth = worth;
    }
}
