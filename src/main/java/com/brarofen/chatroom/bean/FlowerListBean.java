/*
 * Holds a list of user entries plus a rule description string. Each entry carries a uid, avatar,
 * nickname, sex, VIP icon, medal and score, plus three wealth-display values. Every field at both
 * levels is read-only through getters.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

public class FlowerListBean implements Serializable {
    private List<DataBean> data;
    /**
     * Free text kept as received; this class does not parse it.
     */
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
        private String nickname;
        private int sex;
        private String vipicon;
        private String medal;
        /**
         * Per-user integer score; the list keeps the order it was filled in, and this class does
         * no sorting.
         */
        private int score;
        private String vipWealthUrl;
        /**
         * Integer ratio, unlike the float ratio used in CollectEmotionBean, so fractional values
         * are not kept.
         */
        private int vipWealthRatio;
        /**
         * Integer show type for the wealth values; nothing in this class interprets it.
         */
        private int vipWealthShowType;

        public int getUid() {
            return uid;
        }
        public String getAvatar() {
            return avatar;
        }
        public String getNickname() {
            return nickname;
        }
        public int getSex() {
            return sex;
        }
        public String getVipicon() {
            return vipicon;
        }
        public String getMedal() {
            return medal;
        }
        public int getScore() {
            return score;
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
    }
}
