/*
 * Wraps a list of DataBean entries, each an avatar string and an int uid; the list may be null, so
 * check it before iterating.
 */
package com.brarofen.chatroom.bean.apptypeidbean;

import java.io.Serializable;
import java.util.List;

public class AppTeamTypeid39Bean implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String avatar;
        private int uid;

        public String getAvatar() {
            return avatar;
        }
        public int getUid() {
            return uid;
        }
    }
}
