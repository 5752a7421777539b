package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class GameSelfBuildRoomBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int verTypeid;
        private boolean _u3d;

        public int getVerTypeid() {
            return verTypeid;
        }
        public boolean is_u3d() {
            return _u3d;
        }
    }
}
