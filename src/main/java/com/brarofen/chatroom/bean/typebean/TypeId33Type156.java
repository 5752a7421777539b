package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;
import java.util.List;

public class TypeId33Type156 implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int subType;
        private List<String> list;
        private List<String> popUrl;

        public int getSubType() {
            return subType;
        }
        public List<String> getList() {
            return list;
        }
        public List<String> getPopUrl() {
            return popUrl;
        }
    }
}
