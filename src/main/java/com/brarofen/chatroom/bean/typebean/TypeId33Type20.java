package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class TypeId33Type20 implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int byUid;

        public int getByUid() {
            return byUid;
        }
    }
}
