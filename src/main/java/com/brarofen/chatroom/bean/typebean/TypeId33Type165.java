/*
 * Wraps a data object with a single integer countdown; it reads 0 when the field was never set.
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class TypeId33Type165 implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int countdown;

        public int getCountdown() {
            return countdown;
        }
    }
}
