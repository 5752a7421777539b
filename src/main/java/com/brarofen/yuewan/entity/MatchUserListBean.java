package com.brarofen.yuewan.entity;

import java.io.Serializable;
import java.util.List;

public class MatchUserListBean implements Serializable {

    public int id;
    public String uids;
    public MatchUserMiddleBean userMiddle;
    public List<MatchUserBean> userList;

    /**
     * Inner, non-static class: each instance holds a reference to its outer MatchUserListBean,
     * which is serialized along with it.
     */
    public class MatchUserBean implements Serializable {

        public int uid;
        public int gameid;
        public String nickname;
        public String avatar;
        public String speech;
        public String speech_gif;
        public String bubble_title;
        public String bubble_img;
        public String params;  //匹配参数
        public int data_type;  //匹配类型
        /*
         * 0：普通匹配-普通模式，
         * 1：多人pk匹配
         * 2：王者匹配  game=22  params key123 +roomid ,roomid = -1
         * 3：扣分匹配   game=22  params key123 +roomid ,roomid = -1
         * 4：王者匹配主持人  game=22   params key123 +roomid ,roomid = -1
         * 5：扣分匹配主持人  game=22   params key123 +roomid ,roomid = -1
         * 6.保底场
         * 7.积分场
         */
    }

    /**
     * Static nested. It carries the same match fields as MatchUserBean, without the bubble fields.
     */
    public static class MatchUserMiddleBean implements Serializable {
        public int uid;
        public String avatar;
        public String nickname;
        public int gameid;
        public String speech;
        public String speech_gif;
        public int data_type;
        public String params;
    }
}
