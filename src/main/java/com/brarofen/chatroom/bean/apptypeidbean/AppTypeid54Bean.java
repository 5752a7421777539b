/*
 * Pairs an int cid with a data block that holds a single int error; a missing data block reads
 * null, so check it before calling getError.
 */
package com.brarofen.chatroom.bean.apptypeidbean;

import java.io.Serializable;

public class AppTypeid54Bean implements Serializable {
    private int cid;
    private DataBean data;

    public int getCid() {
        return cid;
    }
    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int error;

        public int getError() {
            return error;
        }
    }
}
