package com.brarofen.chatroom.bean;

import java.io.Serializable;

/**
 * The nobility gift pack offer (Nobility/pack): error code and message, and the offer's title, words and price (our reading of the
 * server's fields).
 */
public class VipGiftPackBean implements Serializable {
    private int error;
    private String error_msg;
    private DataBean data;

    public int getError() {
        return error;
    }

    public String getError_msg() {
        return error_msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String title;
        private String desc;
        private float price;

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public float getPrice() {
            return price;
        }
    }
}
