/*
 * Exposes data as a public field with no getter, unlike most wrappers here. Its DataBean holds one
 * int number.
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class TypeId33Type113 implements Serializable {
    public DataBean data;

    public static class DataBean implements Serializable {
        private int number;

        public int getNumber() {
            return number;
        }
    }
}
