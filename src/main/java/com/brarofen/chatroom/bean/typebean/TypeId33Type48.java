/*
 * Exposes its data object as a public field; that object holds two integer user ids and a question
 * string.
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class TypeId33Type48 implements Serializable {
    public DataBean data;

    public static class DataBean implements Serializable {
        /**
         * Separate from giftuserid; both are 0 when never set.
         */
        private int suid;
        private int giftuserid;
        private String question;

        public int getSuid() {
            return suid;
        }

        public int getGiftuserid() {
            return giftuserid;
        }

        public String getQuestion() {
            return question;
        }
    }
}
