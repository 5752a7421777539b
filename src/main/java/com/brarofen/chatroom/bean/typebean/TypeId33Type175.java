/*
 * Wraps a data object with a content string and an integer log id.
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class TypeId33Type175 implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String content;
        /**
         * An int, so an id above Integer.MAX_VALUE cannot be held here.
         */
        private int logid;

        public String getContent() {
            return content;
        }
        public int getLogid() {
            return logid;
        }
    }
}
