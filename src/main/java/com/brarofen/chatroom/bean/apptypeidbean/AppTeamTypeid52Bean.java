/*
 * Holds a top-level cid beside a DataBean with one int typeid; check that data is not null before
 * reading typeid.
 */
package com.brarofen.chatroom.bean.apptypeidbean;

import java.io.Serializable;

public class AppTeamTypeid52Bean implements Serializable {
    private DataBean data;
    private int cid;

    public DataBean getData() {
        return data;
    }
    public int getCid() {
        return cid;
    }

    public static class DataBean implements Serializable {
        private int typeid;

        public int getTypeid() {
            return typeid;
        }
    }
}
