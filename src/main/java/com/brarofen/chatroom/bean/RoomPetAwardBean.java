package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class RoomPetAwardBean implements Serializable {
    private PicBean pic;
    private String title;
    private String rate;
    private int high;

    public PicBean getPic() {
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

    public static class PicBean implements Serializable {
        private String endsWith;

        public String getEndsWith() {
            return endsWith;
        }
    }
}
