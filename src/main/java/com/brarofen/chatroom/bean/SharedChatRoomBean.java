package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class SharedChatRoomBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String title;
        private String content;
        private String icon;
        private String copyContent;

        public String getTitle() {
            return title;
        }
        public String getContent() {
            return content;
        }
        public String getIcon() {
            return icon;
        }
        public String getCopyContent() {
            return copyContent;
        }
    }
}
