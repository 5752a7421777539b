package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class ItemChatRoomInfoBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int typeid;
        private String channel_name;

        public int getTypeid() {
            return typeid;
        }
        public String getChannel_name() {
            return channel_name;
        }
    }
}
