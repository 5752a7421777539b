/*
 * A read-only holder of user rows plus one rule_desc text. Each DataBean row gives uid, avatar,
 * username, sex, medal, a totalScore string, three vipWealth values and a playicon address.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

public class GiftUserBean implements Serializable {
    /**
     * getData returns this list itself, or null when absent, never a copy.
     */
    private List<DataBean> data;
    private String rule_desc;

    public List<DataBean> getData() {
        return data;
    }
    public String getRule_desc() {
        return rule_desc;
    }

    public static class DataBean implements Serializable {
        private int uid;
        private String avatar;
        private String username;
        /**
         * sex is a raw int code, not an enum, and is not range-checked.
         */
        private int sex;
        private String medal;
        /**
         * totalScore is text rather than a number, so sorting or summing by it needs parsing
         * first.
         */
        private String totalScore;
        private String vipWealthUrl;
        /**
         * vipWealthRatio and vipWealthShowType are plain ints with no range checks here.
         */
        private int vipWealthRatio;
        private int vipWealthShowType;
        private String playicon;

        public int getUid() {
            return uid;
        }
        public String getAvatar() {
            return avatar;
        }
        public String getUsername() {
            return username;
        }
        public int getSex() {
            return sex;
        }
        public String getMedal() {
            return medal;
        }
        public String getTotalScore() {
            return totalScore;
        }
        public String getVipWealthUrl() {
            return vipWealthUrl;
        }
        public int getVipWealthRatio() {
            return vipWealthRatio;
        }
        public int getVipWealthShowType() {
            return vipWealthShowType;
        }
        public String getPlayicon() {
            return playicon;
        }
    }
}
