/*
 * Holds one row of a PK ranking with is_big, score and rank as ints, a wheat string, and a nested
 * UserInfoBean. rank is stored as delivered, not computed from score.
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class PkBossRankBean implements Serializable {
    private int is_big;
    private int score;
    private int rank;
    private UserInfoBean user_info;
    private String wheat;

    public int getIs_big() {
        return is_big;
    }
    public int getRank() {
        return rank;
    }
    public int getScore() {
        return score;
    }
    public UserInfoBean getUser_info() {
        return user_info;
    }
    public String getWheat() {
        return wheat;
    }

    /**
     * Has the same three fields as Rank.UserInfoBean but is a separate nested type, so one cannot
     * be passed where the other is expected.
     */
    public static class UserInfoBean implements Serializable {
        private int uid;
        private String avatar;
        private String nickname;

        public int getUid() {
            return uid;
        }
        public String getAvatar() {
            return avatar;
        }
        public String getNickname() {
            return nickname;
        }
    }
}
