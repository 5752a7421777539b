/*
 * Wraps one data object with a channel string and an int id. data is null when absent, so check it
 * first.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class BaoRoomListBean implements Serializable {
    private DataBean data;
    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String channel;
        private int id;

        public String getChannel() {
            return channel;
        }
        public int getId() {
            return id;
        }
    }
}
