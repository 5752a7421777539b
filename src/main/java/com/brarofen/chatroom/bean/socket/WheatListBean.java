package com.brarofen.chatroom.bean.socket;

import java.io.Serializable;

public class WheatListBean implements Serializable {
    private int error;
    private DataBean data;

    public int getError() {
        return error;
    }
    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int cid;
        private boolean closeCache;

        public int getCid() {
            return cid;
        }
        public boolean isCloseCache() {
            return closeCache;
        }
    }
}
