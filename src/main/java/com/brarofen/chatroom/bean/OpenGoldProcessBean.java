package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

public class OpenGoldProcessBean implements Serializable {
    private int error;
    private List<DataBean> data;
    private String error_msg;

    public int getError() {
        return error;
    }
    public List<DataBean> getData() {
        return data;
    }
    public String getError_msg() {
        return error_msg;
    }

    public static class DataBean implements Serializable {
    }
}
