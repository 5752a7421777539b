/*
 * Wraps a data object holding a message string and two integers, pop and closeTypeid.
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class TypeId33Type61 implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String msg;
        private int pop;
        /**
         * A plain int with no range check. It is 0 when never set, so a real value of 0 looks the
         * same as a missing one.
         */
        private int closeTypeid;

        public String getMsg() {
            return msg;
        }
        public int getPop() {
            return pop;
        }
        public int getCloseTypeid() {
            return closeTypeid;
        }
    }
}
