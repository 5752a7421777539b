package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class TypeId33Type221 implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String userInfo;

        public String getUserInfo() {
            return userInfo;
        }
    }
}
