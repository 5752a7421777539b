/*
 * Wraps a DataBean whose one field, money, is an int and reads 0 when never filled.
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class TypeId33Type128 implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int money;

        public int getMoney() {
            return money;
        }
    }
}
