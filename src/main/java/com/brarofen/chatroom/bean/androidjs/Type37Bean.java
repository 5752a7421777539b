/*
 * Wraps one DataBean with two ints, uid and giftId; both read 0 when unset, and data itself may be
 * null.
 */
package com.brarofen.chatroom.bean.androidjs;

import java.io.Serializable;

public class Type37Bean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int uid;
        private int giftId;

        public int getUid() {
            return uid;
        }
        public int getGiftId() {
            return giftId;
        }
    }
}
