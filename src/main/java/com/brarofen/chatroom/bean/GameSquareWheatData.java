/*
 * Holds squad listing state: a list of squads, a team stage, a team countdown and two totals. Each
 * squad carries an is_pre flag and a list of members, and each member pairs a uid with a seat
 * position. All levels are read-only through getters.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

public class GameSquareWheatData implements Serializable {
    private List<SquadBean> list;
    private int team_stage;
    /**
     * Declared long, unlike the int stage and totals, so large countdown values do not overflow.
     */
    private long team_countdown;
    /**
     * pretotal and total are stored independently; this class does not derive either one from the
     * size of list.
     */
    private int pretotal;
    private int total;

    public List<SquadBean> getList() {
        return list;
    }
    public int getTeam_stage() {
        return team_stage;
    }
    public long getTeam_countdown() {
        return team_countdown;
    }
    public int getPretotal() {
        return pretotal;
    }
    public int getTotal() {
        return total;
    }

    /** One squad: is_pre 1 once it is published; data holds its members' seat positions. */
    public static class SquadBean implements Serializable {
        private int is_pre;
        private List<MemberBean> data;

        public int getIs_pre() {
            return is_pre;
        }
        /**
         * Member list of this squad, returned by reference; it is null if the squad came without
         * members.
         */
        public List<MemberBean> getData() {
            return data;
        }
    }

    public static class MemberBean implements Serializable {
        private int uid;
        /**
         * Seat position of the member, per the SquadBean comment.
         */
        private int position;

        public int getUid() {
            return uid;
        }
        public int getPosition() {
            return position;
        }
    }
}
