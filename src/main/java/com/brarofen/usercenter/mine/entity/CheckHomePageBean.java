package com.brarofen.usercenter.mine.entity;

/**
 * Whether a user's home page may be opened: data.home_view 1 means it may.
 */
public class CheckHomePageBean {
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

    public static class DataBean {
        private int home_view;

        public int getHome_view() {
            return home_view;
        }
    }
}
