package com.brarofen.chatroom.bean.typebean;

import com.brarofen.chatroom.bean.SocketUserInfo;

import java.io.Serializable;

public class TypeId33Type180 implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private SocketUserInfo userinfo;

        public SocketUserInfo getUserinfo() {
            return userinfo;
        }
    }
}
