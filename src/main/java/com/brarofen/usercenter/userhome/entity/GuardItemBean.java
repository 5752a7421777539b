package com.brarofen.usercenter.userhome.entity;

import java.util.List;

/**
 * Answer of a user's guardians page (ApiUserCenterService.getUserEuDemon): the guardians of this
 * page, best first, and the rule text shown under the list.
 */
public class GuardItemBean {
    private int error;
    private String rule_desc;
    private List<DataBean> data;

    public int getError() {
        return error;
    }

    public String getRule_desc() {
        return rule_desc;
    }

    public List<DataBean> getData() {
        return data;
    }

    /** One guardian: who, the score given, medal, VIP icon and wealth image (width by height). */
    public static class DataBean {
        private String avatar;
        private String name;
        private String score;
        private String medal;
        private String vip_icon;
        private String vipWealthUrl;
        private float vipWealthRatio;
        private int vipWealthShowType;

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public String getScore() {
            return score;
        }

        public String getMedal() {
            return medal;
        }

        public String getVip_icon() {
            return vip_icon;
        }

        public String getVipWealthUrl() {
            return vipWealthUrl;
        }

        public float getVipWealthRatio() {
            return vipWealthRatio;
        }

        public int getVipWealthShowType() {
            return vipWealthShowType;
        }
    }
}
