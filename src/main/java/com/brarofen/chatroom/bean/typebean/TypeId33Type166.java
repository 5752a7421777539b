/*
 * Wraps a data object that pairs an integer team id with a list of PkBossRankBean entries.
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;
import java.util.List;

public class TypeId33Type166 implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int team_id;
        /**
         * Null when never set, so callers must treat a null list and an empty list as separate
         * cases.
         */
        private List<PkBossRankBean> rank_list;

        public int getTeam_id() {
            return team_id;
        }
        public List<PkBossRankBean> getRank_list() {
            return rank_list;
        }
    }
}
