package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class TypeId33Type48 implements Serializable {
    public DataBean data;

    public static class DataBean implements Serializable {
    }
}
