package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class TypeId33Type212 implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int fid;
        private boolean newUser;
        private String captainName;

        public int getFid() {
            return fid;
        }
        public boolean isNewUser() {
            return newUser;
        }
        public String getCaptainName() {
            return captainName;
        }
    }
}
