/*
 * Holds an error code and a list of emotion entries, each pairing a mark string with an image
 * string.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

public class ChatEmotionBean implements Serializable {
    private int error;
    /**
     * The getter hands back this same list, not a copy, and the list stays null if the response
     * had none.
     */
    private List<DataBean> data;

    public int getError() {
        return error;
    }
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String mark;
        private String img;

        public String getMark() {
            return mark;
        }
        public String getImg() {
            return img;
        }
    }
}
