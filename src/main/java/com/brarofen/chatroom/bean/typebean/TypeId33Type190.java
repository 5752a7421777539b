package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;
import java.util.List;

public class TypeId33Type190 implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<String> list;

        public List<String> getList() {
            return list;
        }
    }
}
