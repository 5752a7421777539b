package com.brarofen.chatroom.bean;

import java.io.Serializable;

/** User/getInfo: whether this app build is under the store's review (ischeck 1). */
public class IsNewUserBean implements Serializable {
    private int error;
    private DataBean data;

    public int getError() {
        return error;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int ischeck;

        public int getIscheck() {
            return ischeck;
        }
    }
}
