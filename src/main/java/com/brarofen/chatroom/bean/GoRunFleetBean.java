/*
 * A response wrapper of error, error_msg and one DataBean holding fleetUids, typeid, channel and
 * live. It has no setters, so values come only from deserialization or reflection.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

public class GoRunFleetBean implements Serializable {
    /**
     * error is not interpreted here, and data is null whenever it was not loaded.
     */
    private int error;
    private String error_msg;
    private DataBean data;

    public int getError() {
        return error;
    }
    public String getError_msg() {
        return error_msg;
    }
    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * A boxed Integer list, so an element can be null, and unboxing such an element into an
         * int would throw.
         */
        private List<Integer> fleetUids;
        private int typeid;
        private String channel;
        private int live;

        public List<Integer> getFleetUids() {
            return fleetUids;
        }
        public int getTypeid() {
            return typeid;
        }
        public String getChannel() {
            return channel;
        }
        public int getLive() {
            return live;
        }
    }
}
