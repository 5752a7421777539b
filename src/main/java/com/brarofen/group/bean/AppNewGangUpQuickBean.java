package com.brarofen.group.bean;

/**
 * Answer of the quick team-up calls: error 0 on success; error 5 means the user is to go to the
 * room in data (typeid, channel_name) instead.
 */
public class AppNewGangUpQuickBean {
    private int error;
    private String errorMsg;
    private DataBean data;

    public int getError() {
        return error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int typeid;
        private String channel_name;

        public int getTypeid() {
            return typeid;
        }

        public String getChannel_name() {
            return channel_name;
        }
    }
}
