package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The all-seats emoji list (chatroom/getAllWheatEmojiList): error code, message and the emojis,
 * each with its id, name and picture (our reading of the server's fields).
 */
public class AllWheatEmojiBean implements Serializable {
    private int error;
    private String error_msg;
    private List<DataBean> data;

    public int getError() {
        return error;
    }

    public String getError_msg() {
        return error_msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int id;
        private String name;
        private String img;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }
    }
}
