package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The room pet ranking (pet/getRankList): each room's name and score, and the ranking's awards (our reading of the
 * server's fields).
 */
public class RoomPetRanking implements Serializable {
    private List<Item> list;
    private List<RoomPetAwardBean> awards;

    public List<Item> getList() {
        return list;
    }

    public List<RoomPetAwardBean> getAwards() {
        return awards;
    }

    public static class Item implements Serializable {
        private int cid;
        private String name;
        private String avatar;
        private long score;

        public int getCid() {
            return cid;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public long getScore() {
            return score;
        }
    }
}
