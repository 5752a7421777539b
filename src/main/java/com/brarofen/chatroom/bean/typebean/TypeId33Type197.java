package com.brarofen.chatroom.bean.typebean;

import com.brarofen.chatroom.bean.SocketUserInfo;

import java.io.Serializable;
import java.util.List;

public class TypeId33Type197 implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            private SocketUserInfo userinfo;

            public SocketUserInfo getUserinfo() {
                return userinfo;
            }
        }
    }
}
