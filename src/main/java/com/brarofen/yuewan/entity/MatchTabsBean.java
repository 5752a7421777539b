package com.brarofen.yuewan.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The server's reply to YueWanService.getMatchNavv2: the match screen's tabs (nav) and the users
 * shown before a tab is chosen (userList).
 */
public class MatchTabsBean {

    public int error;
    public DataBean data;

    public static class DataBean {
        public List<NavBean> nav;
        public MatchUserListBean userList;

        /**
         * One match tab: its users, its three colors (main, light, ripple) and whether it starts
         * matching by itself after auto_into_time seconds (auto_into 1).
         */
        public static class NavBean implements Serializable {
            public int id;
            public String title;
            public String icon;
            public int auto_into;
            public int auto_into_time;
            public String color1;
            public String color2;
            public String color3;
            public MatchUserListBean userList;

            public NavBean(int id, String title, String icon, int auto_into, int auto_into_time,
                           String color1, String color2, String color3) {
                this.id = id;
                this.title = title;
                this.icon = icon;
                this.auto_into = auto_into;
                this.auto_into_time = auto_into_time;
                this.color1 = color1;
                this.color2 = color2;
                this.color3 = color3;
            }
        }
    }
}
