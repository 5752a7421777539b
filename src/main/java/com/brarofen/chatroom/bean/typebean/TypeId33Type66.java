/*
 * Wraps a data object with a state, a max uid, a list of UidsBean entries and two counts, less_num
 * and max_num.
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;
import java.util.List;

public class TypeId33Type66 implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int state;
        /**
         * Nothing here checks that this uid appears in uids, or that the list is in any order.
         */
        private int max_uid;
        /**
         * Returned as stored, without a copy; it is null when never set.
         */
        private List<UidsBean> uids;
        private int less_num;
        private int max_num;

        public int getState() {
            return state;
        }
        public int getMax_uid() {
            return max_uid;
        }
        public List<UidsBean> getUids() {
            return uids;
        }
        public int getLess_num() {
            return less_num;
        }
        public int getMax_num() {
            return max_num;
        }
    }

    /**
     * A bidder and how many gifts they sent.
     */
    public static class UidsBean implements Serializable {
        private int uid;
        /**
         * Zero when never set, so an entry with no count reads the same as one that sent nothing.
         */
        private int num;

        public int getUid() {
            return uid;
        }
        public int getNum() {
            return num;
        }
    }
}
