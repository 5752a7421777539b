package com.brarofen.chatroom.bean;

import java.io.Serializable;

/**
 * The free-card gift to give (nobility/getGiveGiftInfo): its title, words and how many are left
 * (our reading of the server's fields).
 */
public class AmnestyInfoBean implements Serializable {
    private String title;
    private String desc;
    private int num;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public int getNum() {
        return num;
    }
}
