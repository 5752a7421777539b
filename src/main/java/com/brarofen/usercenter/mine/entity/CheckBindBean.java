package com.brarofen.usercenter.mine.entity;

/**
 * The user's real-name bind state (User/checkBind): bind -1 under review, 0 not bound, 1 bound,
 * 2 to fill in; cert_name / cert_no are the name and number on record; withdraw_url, when set, is the
 * withdrawal web page.
 */
public class CheckBindBean {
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
        private int bind;
        private String cert_name;
        private String cert_no;
        private String withdraw_url;

        public int getBind() {
            return bind;
        }

        public String getCert_name() {
            return cert_name;
        }

        public String getCert_no() {
            return cert_no;
        }

        public String getWithdraw_url() {
            return withdraw_url;
        }
    }
}
