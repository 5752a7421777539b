/*
 * Wraps a data object with one integer gift_filter value, which is 0 when never set; no setter
 * exists to change it.
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class TypeId33Type170 implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int gift_filter;

        public int getGift_filter() {
            return gift_filter;
        }
    }
}
