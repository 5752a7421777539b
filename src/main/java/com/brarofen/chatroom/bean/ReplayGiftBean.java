package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class ReplayGiftBean implements Serializable {
    private int error;
    private DataBean data;
    private String errorMsg;

    public int getError() {
        return error;
    }
    public DataBean getData() {
        return data;
    }
    public String getErrorMsg() {
        return errorMsg;
    }

    public static class DataBean implements Serializable {
        private String data;

        public String getData() {
            return data;
        }
    }
}
