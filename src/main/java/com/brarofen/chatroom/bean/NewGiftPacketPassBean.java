package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class NewGiftPacketPassBean implements Serializable {
    private int typeId;
    private int cid;
    private int tabId;
    private boolean fromJingBiao;
    private int platform;
    private int tid;
    private int packetPosition;

    public NewGiftPacketPassBean(int typeId, int cid, int tabId, boolean fromJingBiao, int platform, int tid, int packetPosition) {
        this.typeId = typeId;
        this.cid = cid;
        this.tabId = tabId;
        this.fromJingBiao = fromJingBiao;
        this.platform = platform;
        this.tid = tid;
        this.packetPosition = packetPosition;
    }

    public int getTypeId() {
        return typeId;
    }

    public int getCid() {
        return cid;
    }

    public int getTabId() {
        return tabId;
    }

    public boolean isFromJingBiao() {
        return fromJingBiao;
    }

    public int getPlatform() {
        return platform;
    }

    public int getTid() {
        return tid;
    }

    public int getPacketPosition() {
        return packetPosition;
    }
}
