package com.brarofen.yuewan.entity;

import java.util.List;

/**
 * The server's reply to YueWanService.getGiftRank and getReDuRank: one ranking's entries, best
 * first, and the text of its rules.
 */
public class ReDuBean {

    private List<DataBean> data;
    private String rule_desc;

    public List<DataBean> getData() {
        return data;
    }

    public String getRule_desc() {
        return rule_desc;
    }

    public static class DataBean {
        private int teacherid;
        private String nickname;
        private String imgurl;
        private String playicon;
        /**
         * 1 for a man.
         */
        private int sex;
        private String medal;
        /**
         * The score the ranking is sorted by.
         */
        private int total;
        private int vipWealthShowType;
        private String vipWealthUrl;
        /**
         * Width over height of the wealth badge.
         */
        private double vipWealthRatio;

        public int getTeacherid() {
            return teacherid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getPlayicon() {
            return playicon;
        }

        public int getSex() {
            return sex;
        }

        public String getMedal() {
            return medal;
        }

        public int getTotal() {
            return total;
        }

        public int getVipWealthShowType() {
            return vipWealthShowType;
        }

        public String getVipWealthUrl() {
            return vipWealthUrl;
        }

        public double getVipWealthRatio() {
            return vipWealthRatio;
        }
    }
}
