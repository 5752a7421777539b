package com.brarofen.commonlist.entity;

import java.io.Serializable;

/**
 * Answer to the report of a pulled or clicked home tab: is_show_nav 1 asks the app to show the
 * game label choice.
 */
public class ClReortClickNavBean implements Serializable {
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
        private int is_show_nav;

        public int getIs_show_nav() {
            return is_show_nav;
        }
    }
}
