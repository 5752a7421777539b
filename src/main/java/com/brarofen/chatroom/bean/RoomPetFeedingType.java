package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One way to feed the room pet (pet/feedingPayList): how much, its price and title (our reading of the
 * server's fields).
 */
public class RoomPetFeedingType implements Serializable {
    private int num;
    private int price;
    private String title;

    public int getNum() {
        return num;
    }

    public int getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }
}
