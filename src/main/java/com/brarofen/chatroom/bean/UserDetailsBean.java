package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class UserDetailsBean implements Serializable {
    private String chatUserInfo;
    private boolean ifCurrentHost;
    private boolean ifShowT;
    private int cid;
    private int currentAdminStatus;
    private int auctionRoomUserWheatState;
    private int curentPaiMaiState;
    private String typeShowTSeat;
    private int gameOwnerId;
    private int live;
    private boolean arg1;
    private boolean arg2;
    private int arg3;
    private int arg4;

    public UserDetailsBean(String chatUserInfo, boolean arg1, boolean arg2, int arg3, int arg4) {
        this.chatUserInfo = chatUserInfo;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }

    public String getChatUserInfo() {
        return chatUserInfo;
    }
    public boolean isIfCurrentHost() {
        return ifCurrentHost;
    }
    public boolean isIfShowT() {
        return ifShowT;
    }
    public int getCid() {
        return cid;
    }
    public int getCurrentAdminStatus() {
        return currentAdminStatus;
    }
    public int getAuctionRoomUserWheatState() {
        return auctionRoomUserWheatState;
    }
    public int getCurentPaiMaiState() {
        return curentPaiMaiState;
    }
    public String getTypeShowTSeat() {
        return typeShowTSeat;
    }
    public int getGameOwnerId() {
        return gameOwnerId;
    }
    public int getLive() {
        return live;
    }
}
