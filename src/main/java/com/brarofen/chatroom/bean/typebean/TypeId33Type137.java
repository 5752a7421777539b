/*
 * Wraps a DataBean whose one field is a mark string, read as getData().getMark().
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class TypeId33Type137 implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String mark;

        public String getMark() {
            return mark;
        }
    }
}
