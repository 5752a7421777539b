package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class NewGiftListPassBean implements Serializable {
    private String list;
    private int cid;
    private int id;
    private String data;
    private int platform;
    private int tid;
    private boolean fromVipButtom;
    private int arg6;
    private String giftOfSpecifiedAmount;
    private int defaultSelectGiftId;

    public NewGiftListPassBean(int cid, int id, String data, int platform, int tid, boolean fromVipButtom, int arg6, String giftOfSpecifiedAmount, int defaultSelectGiftId) {
        this.cid = cid;
        this.id = id;
        this.data = data;
        this.platform = platform;
        this.tid = tid;
        this.fromVipButtom = fromVipButtom;
        this.arg6 = arg6;
        this.giftOfSpecifiedAmount = giftOfSpecifiedAmount;
        this.defaultSelectGiftId = defaultSelectGiftId;
    }

    public String getList() {
        return list;
    }
}
