/*
 * Holds a cid and a DataBean whose imgs is a list of strings; data and the list may each be null,
 * so check both before iterating.
 */
package com.brarofen.chatroom.bean.apptypeidbean;

import java.io.Serializable;
import java.util.List;

public class AppTypeid33Type194Bean implements Serializable {
    private int cid;
    private DataBean data;

    public int getCid() {
        return cid;
    }
    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<String> imgs;

        public List<String> getImgs() {
            return imgs;
        }
    }
}
