/*
 * Wraps a data object carrying two scores held as strings, so callers must parse them before any
 * numeric comparison.
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class TypeId33Type161 implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String score1;
        private String score2;

        public String getScore1() {
            return score1;
        }
        public String getScore2() {
            return score2;
        }
    }
}
