/*
 * Groups a ChatUserInfo with room flags and ids for one user. The constructor fixes chatUserInfo,
 * ifCurrentHost, ifShowT, cid and currentAdminStatus; there are no setters, so the other fields
 * keep their initial values unless filled by reflection.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class UserDetailsBean implements Serializable {
    private ChatUserInfo chatUserInfo;
    private boolean ifCurrentHost;
    private boolean ifShowT;
    private int cid;
    private int currentAdminStatus;
    /**
     * Starts at NORMAL, so its getter returns a value even when nothing sets it; the later fields
     * start at null or 0.
     */
    private AuctionRoomUserState auctionRoomUserWheatState = AuctionRoomUserState.NORMAL;
    private CurentPaiMaiState curentPaiMaiState;
    private int typeShowTSeat;
    private int gameOwnerId;
    private int live;

    /**
     * Does no null check and stores chatUserInfo as passed.
     */
    public UserDetailsBean(ChatUserInfo chatUserInfo, boolean ifCurrentHost, boolean ifShowT, int cid, int currentAdminStatus) {
        this.chatUserInfo = chatUserInfo;
        this.ifCurrentHost = ifCurrentHost;
        this.ifShowT = ifShowT;
        this.cid = cid;
        this.currentAdminStatus = currentAdminStatus;
    }

    public ChatUserInfo getChatUserInfo() {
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
    public AuctionRoomUserState getAuctionRoomUserWheatState() {
        return auctionRoomUserWheatState;
    }
    public CurentPaiMaiState getCurentPaiMaiState() {
        return curentPaiMaiState;
    }
    public int getTypeShowTSeat() {
        return typeShowTSeat;
    }
    public int getGameOwnerId() {
        return gameOwnerId;
    }
    public int getLive() {
        return live;
    }
}
