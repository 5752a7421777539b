package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class TypeId33Type74 implements Serializable {
    private DataBean data;
    private int cid;

    public DataBean getData() {
        return data;
    }
    public int getCid() {
        return cid;
    }

    public static class DataBean implements Serializable {
        private String info;

        public String getInfo() {
            return info;
        }
    }
}
