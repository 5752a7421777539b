package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class TypeId33Type73 implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String userinfo;
        private TeaminfoBean teaminfo;
        private boolean showAd;

        public String getUserinfo() {
            return userinfo;
        }
        public TeaminfoBean getTeaminfo() {
            return teaminfo;
        }
        public void setShowAd(boolean showAd) {
            this.showAd = showAd;
        }

        public static class TeaminfoBean implements Serializable {
            private int typeid;
            private int live;

            public int getTypeid() {
                return typeid;
            }
            public int getLive() {
                return live;
            }
        }
    }
}
