package com.brarofen.chatroom.bean.apptypeidbean;

import com.brarofen.chatroom.bean.SocketUserInfo;

import java.io.Serializable;

public class AppTypeid36Bean implements Serializable {
    private DataBean data;
    private int cid;
    private String uid;

    public DataBean getData() {
        return data;
    }
    public int getCid() {
        return cid;
    }
    public String getUid() {
        return uid;
    }

    public static class DataBean implements Serializable {
        private SocketUserInfo userinfo;

        public SocketUserInfo getUserinfo() {
            return userinfo;
        }
    }
}
