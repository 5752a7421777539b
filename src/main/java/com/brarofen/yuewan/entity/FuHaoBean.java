/*
 * Holds a response made of an error string, a list of per-user entries and a rule description, as
 * plain getters and setters with no checks or logic. The outer class and its nested entry class
 * both implement Serializable, so the whole object, list included, can go through Java
 * serialization, and callers read each entry's identity, display and wealth-display fields one by
 * one.
 */
package com.brarofen.yuewan.entity;

import java.io.Serializable;
import java.util.List;

public class FuHaoBean implements Serializable {


    private String error;
    /**
     * Stays null until set, so callers must check for null before iterating; an empty list is
     * stored as given.
     */
    private List<DataBean> data;
    private String rule_desc;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }


    /**
     * There is no setter for rule_desc, so this getter returns null unless the field is written
     * directly rather than through this class's methods.
     */
    public String getRule_desc() {
        return rule_desc;
    }

    /**
     * Must be Serializable as well, because serializing the outer bean writes each element of
     * data, and a non-serializable element would throw NotSerializableException.
     */
    public static class DataBean implements Serializable {

        /**
         * The numeric fields are primitives, so an unset value reads as 0 or 0.0 rather than null,
         * and callers cannot tell a missing value from a real zero.
         */
        private int sex;
        private int sid;
        private String playicon;
        private int uid;
        private String name;
        private int playvip;
        private String playhonor;
        private int liangcode;
        private int lianglevel;
        private String medal;
        private String imgurl;
        private int vipWealthShowType;
        private double vipWealthRatio;
        private String vipWealthUrl;

        public String getVipWealthUrl() {
            return vipWealthUrl;
        }

        public void setVipWealthUrl(String vipWealthUrl) {
            this.vipWealthUrl = vipWealthUrl;
        }

        public double getVipWealthRatio() {
            return vipWealthRatio;
        }

        /**
         * Stores any double with no range check, including negative values or NaN.
         */
        public void setVipWealthRatio(double vipWealthRatio) {
            this.vipWealthRatio = vipWealthRatio;
        }

        public int getVipWealthShowType() {
            return vipWealthShowType;
        }

        public void setVipWealthShowType(int vipWealthShowType) {
            this.vipWealthShowType = vipWealthShowType;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getSid() {
            return sid;
        }

        public void setSid(int sid) {
            this.sid = sid;
        }

        public String getPlayicon() {
            return playicon;
        }

        public void setPlayicon(String playicon) {
            this.playicon = playicon;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getPlayvip() {
            return playvip;
        }

        public void setPlayvip(int playvip) {
            this.playvip = playvip;
        }

        public String getPlayhonor() {
            return playhonor;
        }

        public void setPlayhonor(String playhonor) {
            this.playhonor = playhonor;
        }

        public int getLiangcode() {
            return liangcode;
        }

        public void setLiangcode(int liangcode) {
            this.liangcode = liangcode;
        }

        public int getLianglevel() {
            return lianglevel;
        }

        public void setLianglevel(int lianglevel) {
            this.lianglevel = lianglevel;
        }

        public String getMedal() {
            return medal;
        }

        public void setMedal(String medal) {
            this.medal = medal;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }
    }
}
