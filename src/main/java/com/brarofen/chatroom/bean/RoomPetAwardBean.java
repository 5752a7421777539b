/*
 * One award row: picture, title, a rate kept as a String rather than a number, and an int high,
 * all read-only here.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class RoomPetAwardBean implements Serializable {
    private String pic;
    private String title;
    private String rate;
    private int high;

    public String getPic() {
        return pic;
    }
    public String getTitle() {
        return title;
    }
    public String getRate() {
        return rate;
    }
    public int getHigh() {
        return high;
    }
}
