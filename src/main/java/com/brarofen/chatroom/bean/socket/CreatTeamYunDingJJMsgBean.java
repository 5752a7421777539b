/*
 * Wraps a nested TeaminfoBean with an int zuanID and two strings, desc and quStr; a missing
 * teaminfo reads null, so check it before calling its getters.
 */
package com.brarofen.chatroom.bean.socket;

import java.io.Serializable;

public class CreatTeamYunDingJJMsgBean implements Serializable {
    private TeaminfoBean teaminfo;

    public TeaminfoBean getTeaminfo() {
        return teaminfo;
    }

    public static class TeaminfoBean implements Serializable {
        private int zuanID;
        private String desc;
        private String quStr;

        public int getZuanID() {
            return zuanID;
        }
        public String getDesc() {
            return desc;
        }
        public String getQuStr() {
            return quStr;
        }
    }
}
