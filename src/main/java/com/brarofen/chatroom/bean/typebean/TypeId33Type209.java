package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class TypeId33Type209 implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String h5;

        public String getH5() {
            return h5;
        }
    }
}
