/*
 * Wraps a data object with an integer fid, an integer new-user value and a captain name string.
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class TypeId33Type212 implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int fid;
        private int newUser;
        private String captainName;

        public int getFid() {
            return fid;
        }
        /**
         * Returns the raw int despite the is- prefix, so callers compare it to a number rather
         * than using it as a boolean.
         */
        public int isNewUser() {
            return newUser;
        }
        public String getCaptainName() {
            return captainName;
        }
    }
}
