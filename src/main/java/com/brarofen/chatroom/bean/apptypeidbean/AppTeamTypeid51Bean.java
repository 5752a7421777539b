/*
 * Wraps one DataBean with an int stage and a desc string; stage reads 0 when unset, and data may
 * be null.
 */
package com.brarofen.chatroom.bean.apptypeidbean;

import java.io.Serializable;

public class AppTeamTypeid51Bean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int stage;
        private String desc;

        public int getStage() {
            return stage;
        }
        public String getDesc() {
            return desc;
        }
    }
}
