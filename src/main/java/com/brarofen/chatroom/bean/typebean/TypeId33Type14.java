/*
 * Wraps a DataBean with a uid and an avatar. Unlike TypeId33Type13.DataBean, it has no nickname
 * field, so callers cannot read one from it.
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class TypeId33Type14 implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int uid;
        private String avatar;

        public int getUid() {
            return uid;
        }
        public String getAvatar() {
            return avatar;
        }
    }
}
