/*
 * Carries a cid beside a DataBean of icon and text. cid sits on the outer object, so it is read as
 * getCid(), not through getData().
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class TypeId33Type129 implements Serializable {
    private int cid;
    private DataBean data;

    public int getCid() {
        return cid;
    }
    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String icon;
        private String text;

        public String getIcon() {
            return icon;
        }
        public String getText() {
            return text;
        }
    }
}
