/*
 * Carries the ints cid and fid, a public int gameType, and a DataBean of num, operate, type,
 * roomStatus, pic and a uids list. gameType has no getter, so code reads and writes it directly.
 */
package com.brarofen.chatroom.bean.apptypeidbean;

import java.io.Serializable;

public class AppTeamTypeid20Bean implements Serializable {
    private int cid;
    private DataBean data;
    private int fid;
    public int gameType;

    public int getCid() {
        return cid;
    }
    public DataBean getData() {
        return data;
    }
    public int getFid() {
        return fid;
    }

    public static class DataBean implements Serializable {
        private int num;
        private int operate;
        private int type;
        private int roomStatus;
        private String pic;
        /**
         * Holds boxed Integers, so unboxing a null entry into an int throws NullPointerException;
         * the list itself may also be null.
         */
        private java.util.List<Integer> uids;

        public int getNum() {
            return num;
        }
        public int getOperate() {
            return operate;
        }
        public int getType() {
            return type;
        }
        public int getRoomStatus() {
            return roomStatus;
        }
        public String getPic() {
            return pic;
        }
        public java.util.List<Integer> getUids() {
            return uids;
        }
    }
}
