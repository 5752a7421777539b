/*
 * Groups final_rank_data, two Team values team1 and team2, the ints base_id and game_id, and
 * game_award, all read-only. Serializing it also serializes any FinalRankData, Team and GameAward
 * it holds, which then must be Serializable too.
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class TypeId33Type93Data implements Serializable {
    private FinalRankData final_rank_data;
    private Team team1;
    private Team team2;
    private int base_id;
    private int game_id;
    private GameAward game_award;

    public FinalRankData getFinal_rank_data() {
        return final_rank_data;
    }
    public Team getTeam1() {
        return team1;
    }
    public Team getTeam2() {
        return team2;
    }
    public int getBase_id() {
        return base_id;
    }
    public int getGame_id() {
        return game_id;
    }
    public GameAward getGame_award() {
        return game_award;
    }
}
