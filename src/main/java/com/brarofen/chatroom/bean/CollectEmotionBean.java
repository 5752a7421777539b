package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class CollectEmotionBean implements Serializable {
    private DataBean data;
    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String url;
        private double ratio;
        private boolean fee;

        public String getUrl() {
            return url;
        }
        public double getRatio() {
            return ratio;
        }
        public boolean getFee() {
            return fee;
        }
    }
}
