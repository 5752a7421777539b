package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class NowStarMsgBean implements Serializable {
    private int error;
    private DataBean data;

    public int getError() {
        return error;
    }
    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String source;

        public String getSource() {
            return source;
        }
        public void setSource(String source) {
            this.source = source;
        }
    }
}
