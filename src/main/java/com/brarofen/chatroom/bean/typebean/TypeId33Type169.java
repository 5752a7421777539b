package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class TypeId33Type169 implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /** A boss's new score in the type-58 PK: team_id 1 left, 2 right. */
    public static class DataBean implements Serializable {
        private int team_id;
        private PkBossRankBean self_data;

        public int getTeam_id() {
            return team_id;
        }
        public PkBossRankBean getSelf_data() {
            return self_data;
        }
    }
}
