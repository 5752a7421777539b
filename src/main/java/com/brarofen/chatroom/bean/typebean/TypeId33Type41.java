package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class TypeId33Type41 implements Serializable {
    public DataBean data;

    public static class DataBean implements Serializable {
        public String userinfo;
    }
}
