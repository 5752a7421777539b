/*
 * Holds one entry of a ranking: the user's info, a score and that user's own award_list.
 * FinalRankData keeps a list of these.
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;
import java.util.List;

public class Rank implements Serializable {
    private UserInfoBean user_info;
    private int score;
    private List<AwardInfo> award_list;

    public UserInfoBean getUser_info() {
        return user_info;
    }
    public int getScore() {
        return score;
    }

    public List<AwardInfo> getAward_list() {
        return award_list;
    }

    /**
     * Has the same fields as PkBossRankBean.UserInfoBean but is a distinct type; code that handles
     * both needs a separate path for each.
     */
    public static class UserInfoBean implements Serializable {
        private String avatar;
        private String nickname;
        private int uid;

        public String getAvatar() {
            return avatar;
        }
        public String getNickname() {
            return nickname;
        }
        public int getUid() {
            return uid;
        }
    }
}
