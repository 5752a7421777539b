package com.brarofen.usercenter.mine.entity;

import java.util.List;

/**
 * The user's dress-up items (mounts, frames, naming rights) as the dress-up pages and renew pops
 * read them.
 */
public class ZuoQiListBean {

    /**
     * One item: its icon (an SVGA animation or a still image), name and intro; who gave it (uname)
     * and the naming text (title); whether it has expired (timeout 1), lasts forever (permanent 1),
     * is in use (pick 1) and can be renewed (renew 1, with renewMoneys the renewal offers); etime is
     * when it ends, in seconds.
     */
    public static class DataListBean {
        private String icon;
        private String name;
        private String intro;
        private String uname;
        private String title;
        private long etime;
        private int timeout;
        private int permanent;
        private int renew;
        private long pick;
        private List<RenewMoneysBean> renewMoneys;

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public String getIntro() {
            return intro;
        }

        public String getUname() {
            return uname;
        }

        public String getTitle() {
            return title;
        }

        public long getEtime() {
            return etime;
        }

        public int getTimeout() {
            return timeout;
        }

        public int getPermanent() {
            return permanent;
        }

        public int getRenew() {
            return renew;
        }

        public long getPick() {
            return pick;
        }

        public List<RenewMoneysBean> getRenewMoneys() {
            return renewMoneys;
        }
    }

    /**
     * One renewal offer: its price in diamonds, the price unit and the period's name.
     */
    public static class RenewMoneysBean {
        private String diamond;
        private String unit;
        private String name;

        public String getDiamond() {
            return diamond;
        }

        public String getUnit() {
            return unit;
        }

        public String getName() {
            return name;
        }
    }
}
