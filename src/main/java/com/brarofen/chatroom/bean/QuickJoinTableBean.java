package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

public class QuickJoinTableBean implements Serializable {
    private int error;
    private int canJoin;
    private List<DataBean> data;
    private String error_msg;
    private int is_u3d;

    public int getError() {
        return error;
    }
    public int getCanJoin() {
        return canJoin;
    }
    public List<DataBean> getData() {
        return data;
    }
    public String getError_msg() {
        return error_msg;
    }
    public int getIs_u3d() {
        return is_u3d;
    }

    public static class DataBean implements Serializable {
        private String title;
        private String content;
        private String button;
        private String h5_url;

        public String getTitle() {
            return title;
        }
        public String getContent() {
            return content;
        }
        public String getButton() {
            return button;
        }
        public String getH5_url() {
            return h5_url;
        }
    }
}
