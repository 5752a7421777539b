/*
 * Carries an error code and a data object with an is_show flag, an H5 url and an integer time.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class DouyinH5Bean implements Serializable {
    private int error;
    private DataBean data;

    public int getError() {
        return error;
    }
    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * Integer flag rather than a boolean; this class does not map its values.
         */
        private int is_show;
        private String h5Url;
        private int time;

        public int getIs_show() {
            return is_show;
        }
        public String getH5Url() {
            return h5Url;
        }
        public int getTime() {
            return time;
        }
    }
}
