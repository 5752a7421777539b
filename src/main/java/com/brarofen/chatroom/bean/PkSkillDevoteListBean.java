package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A PK team's contribution (or skill) list: each row's user and score (our reading of the
 * server's fields).
 */
public class PkSkillDevoteListBean implements Serializable {
    private List<ItemBean> list;

    public List<ItemBean> getList() {
        return list;
    }

    public static class ItemBean implements Serializable {
        private int uid;
        private String nickname;
        private String avatar;
        private int score;

        public int getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getScore() {
            return score;
        }
    }
}
