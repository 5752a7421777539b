/*
 * Holds a payload with a single int uid; a missing data object gives null and a missing uid gives
 * 0.
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class TypeId33Type95 implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int uid;

        public int getUid() {
            return uid;
        }
    }
}
