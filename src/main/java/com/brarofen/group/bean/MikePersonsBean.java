package com.brarofen.group.bean;

import java.util.List;

/**
 * The people on the mics of a group's room: data, each with its uid.
 */
public class MikePersonsBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int uid;

        public int getUid() {
            return uid;
        }
    }
}
