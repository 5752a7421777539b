package com.brarofen.chatroom.bean.message;

import java.io.Serializable;
import java.util.List;

public class ChatHistoryMessageBean implements Serializable {
    private List<DataBean> data;
    private int error;

    public List<DataBean> getData() {
        return data;
    }
    public int getError() {
        return error;
    }

    public static class DataBean implements Serializable {
    }
}
