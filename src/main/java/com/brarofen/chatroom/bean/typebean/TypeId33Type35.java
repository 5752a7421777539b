/*
 * Wraps a data object with an integer card id, a teacher id and a message string.
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class TypeId33Type35 implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int cardid;
        /**
         * Held as a string, unlike the integer cardid, so compare it as text and do not expect it
         * to match an int directly.
         */
        private String teacherid;
        private String message;

        public int getCardid() {
            return cardid;
        }
        public String getTeacherid() {
            return teacherid;
        }
        public String getMessage() {
            return message;
        }
    }
}
