/*
 * Read-only profile reply for the chat partner, split into InfoBean for their account state and
 * badges and ServiceBean for one service they offer. Either part is null if the reply lacks it, so
 * callers check getInfo and getService first.
 */
package com.brarofen.nim.bean;

import com.brarofen.nim.ui.view.followbtn.FollowStatus;

import java.io.Serializable;

/**
 * 私聊对象的主页信息（getMainInfo）：info 为对方资料（拉黑、关注状态、财富等级图标），service 为对方提供的服务
 */
public class TeacherMainBean implements Serializable {
    private InfoBean info;
    private ServiceBean service;

    public InfoBean getInfo() {
        return info;
    }

    public ServiceBean getService() {
        return service;
    }

    public static class InfoBean implements Serializable {
        private int uid;
        private int black;
        /**
         * Typed as FollowStatus from the follow button view, so the reply's follow data must map
         * onto that type.
         */
        private FollowStatus followStatus;
        private String vipicon;
        private String vipWealthUrl;
        private int vipWealthShowType;
        private float vipWealthRatio;

        public int getUid() {
            return uid;
        }

        public int getBlack() {
            return black;
        }

        /**
         * This is the only setter in these classes, so the block flag is the one value a caller
         * can change after parsing.
         */
        public void setBlack(int black) {
            this.black = black;
        }

        public FollowStatus getFollowStatus() {
            return followStatus;
        }

        public String getVipicon() {
            return vipicon;
        }

        public String getVipWealthUrl() {
            return vipWealthUrl;
        }

        public int getVipWealthShowType() {
            return vipWealthShowType;
        }

        public float getVipWealthRatio() {
            return vipWealthRatio;
        }
    }

    public static class ServiceBean implements Serializable {
        private int id;
        private String title;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
