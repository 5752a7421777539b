package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class TypeId33Type117 implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String data;
        private String mark;

        public String getData() {
            return data;
        }
        public String getMark() {
            return mark;
        }
    }
}
