package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;
import java.util.List;

public class TypeId33Type104 implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String mark;
        private int stage;
        private List<ChannelGroup> group_list;

        public String getMark() {
            return mark;
        }
        public int getStage() {
            return stage;
        }
        public List<ChannelGroup> getGroup_list() {
            return group_list;
        }
    }
}
