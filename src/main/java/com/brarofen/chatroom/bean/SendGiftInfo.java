package com.brarofen.chatroom.bean;

import java.io.Serializable;

/**
 * The gift a truth-or-dare ("white lie") pop sends once its question is set: gift id, count,
 * receivers' ids, room and worth, as the request parameters the pops put in their maps.
 */
public class SendGiftInfo implements Serializable {
    public String giftId;
    public String sendGiftCount;
    public String receiveGiftUserIds;
    public String cid;
    public String giftWorth;

    public SendGiftInfo(int id, int selectGiftNum, String receiveGiftUserIds, int cid, int worth) {
        this.giftId = String.valueOf(id);
        this.sendGiftCount = String.valueOf(selectGiftNum);
        this.receiveGiftUserIds = receiveGiftUserIds;
        this.cid = String.valueOf(cid);
        this.giftWorth = String.valueOf(worth);
    }
}
