package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class GameSeatClickBean implements Serializable {
    private int mcUid;
    private int arg1;
    private String gameOwner;

    public GameSeatClickBean(int mcUid, int arg1, String gameOwner) {
        this.mcUid = mcUid;
        this.arg1 = arg1;
        this.gameOwner = gameOwner;
    }
}
