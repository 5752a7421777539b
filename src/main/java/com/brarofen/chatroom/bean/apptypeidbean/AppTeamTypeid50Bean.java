/*
 * Wraps one DataBean carrying a single msg string; both data and msg may be null.
 */
package com.brarofen.chatroom.bean.apptypeidbean;

import java.io.Serializable;

public class AppTeamTypeid50Bean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String msg;

        public String getMsg() {
            return msg;
        }
    }
}
