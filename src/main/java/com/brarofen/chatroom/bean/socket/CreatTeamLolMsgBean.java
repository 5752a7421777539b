/*
 * Carries a team message. The sending SocketUserInfo, a type string and a nested TeaminfoBean come
 * in through the constructor, while showAd, version and to are set afterwards through setters.
 * TeaminfoBean works the same way: six strings are fixed at construction and mode, live, fleetnum
 * and age can be changed through setters. The remaining fields have only getters here, so they
 * keep their defaults of 0 or null unless assigned.
 */
package com.brarofen.chatroom.bean.socket;

import com.brarofen.chatroom.bean.SocketUserInfo;

import java.io.Serializable;

public class CreatTeamLolMsgBean implements Serializable {
    private SocketUserInfo userinfo;
    private TeaminfoBean teaminfo;
    /**
     * showAd defaults to false and changes only through setShowAd.
     */
    private boolean showAd;
    private String version;
    private String to;
    private String type;

    /** The team-created message (socket type "38") sent by userinfo about the team teaminfo. */
    public CreatTeamLolMsgBean(SocketUserInfo userinfo, String type, TeaminfoBean teaminfo) {
        this.userinfo = userinfo;
        this.type = type;
        this.teaminfo = teaminfo;
    }

    /**
     * Returns the SocketUserInfo passed to the constructor, or null if null was given.
     */
    public SocketUserInfo getUserinfo() {
        return userinfo;
    }
    public TeaminfoBean getTeaminfo() {
        return teaminfo;
    }
    public boolean isShowAd() {
        return showAd;
    }
    public void setShowAd(boolean showAd) {
        this.showAd = showAd;
    }
    public void setVersion(String version) {
        this.version = version;
    }
    public void setTo(String to) {
        this.to = to;
    }

    public static class TeaminfoBean implements Serializable {
        private int mode;
        private int typeid;
        private String fid;
        private int live;
        private int fleetnum;
        private int age;
        private String desc;
        private String areaname;
        private String levelname;
        private String cid;
        private String areaidStr;
        private String levelidStr;
        private String avatar;
        private String getFid;

        /**
         * Takes cid as a String here, unlike the int cid of the other beans. The six strings are
         * stored as given, so the arguments must come in the order cid, desc, areaidStr,
         * levelidStr, avatar, getFid.
         */
        public TeaminfoBean(String cid, String desc, String areaidStr, String levelidStr, String avatar, String getFid) {
            this.cid = cid;
            this.desc = desc;
            this.areaidStr = areaidStr;
            this.levelidStr = levelidStr;
            this.avatar = avatar;
            this.getFid = getFid;
        }

        public int getTypeid() {
            return typeid;
        }
        /**
         * mode, live, fleetnum and age can be changed after construction through their setters,
         * and none of them is range-checked.
         */
        public int getMode() {
            return mode;
        }
        public void setMode(int mode) {
            this.mode = mode;
        }
        public String getFid() {
            return fid;
        }
        public int getLive() {
            return live;
        }
        public void setLive(int live) {
            this.live = live;
        }
        public int getFleetnum() {
            return fleetnum;
        }
        public void setFleetnum(int fleetnum) {
            this.fleetnum = fleetnum;
        }
        public int getAge() {
            return age;
        }
        public void setAge(int age) {
            this.age = age;
        }
        public String getDesc() {
            return desc;
        }
        public String getAreaname() {
            return areaname;
        }
        public String getLevelname() {
            return levelname;
        }
    }
}
