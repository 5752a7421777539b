package com.brarofen.yuewan.entity;

import java.util.List;

/**
 * The server's reply to YueWanService.getMatchUserList: the users of one match tab (id), the one
 * in the middle and how many are online.
 */
public class MatchTopDataBean {

    public int error;
    public DataBean data;

    public static class DataBean {
        public int id;
        public int online_user_num;
        public MatchUserListBean.MatchUserMiddleBean userMiddle;
        public List<MatchUserListBean.MatchUserBean> userList;
    }
}
