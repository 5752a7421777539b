package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class GiftNumBean implements Serializable {
    private int num;
    private int arg0;
    private String arg1;

    public GiftNumBean(int arg0, String arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    public int getNum() {
        return num;
    }
}
