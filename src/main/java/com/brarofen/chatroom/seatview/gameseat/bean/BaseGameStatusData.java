package com.brarofen.chatroom.seatview.gameseat.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The status of the seat game of a game room (message type 33/82): which game, its stage and
 * sub-stage, the tip, the countdowns, the drawn numbers, the punished player and the rank list.
 * The seat view stamps the viewer's own ready flag and role into it.
 */
public class BaseGameStatusData implements Serializable {
    private int game_id;
    private int stage;
    private int sub_stage;
    private String desc;
    private int countdown;
    private String wait_countdown;
    private String _halfway;
    private List<NumberCompareBean> number_list;
    private UserInfo fail_user;
    private List<UserInfo> rank_list = new ArrayList<>();
    private int is_prepare;
    private int role;

    public int getGame_id() {
        return game_id;
    }

    public int getStage() {
        return stage;
    }

    public int getSub_stage() {
        return sub_stage;
    }

    public String getDesc() {
        return desc;
    }

    public int getCountdown() {
        return countdown;
    }

    public String getWait_countdown() {
        return wait_countdown;
    }

    public String is_halfway() {
        return _halfway;
    }

    public List<NumberCompareBean> getNumber_list() {
        return number_list;
    }

    public UserInfo getFail_user() {
        return fail_user;
    }

    public List<UserInfo> getRank_list() {
        return rank_list;
    }

    public int is_prepare() {
        return is_prepare;
    }

    public void set_prepare(int is_prepare) {
        this.is_prepare = is_prepare;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }
}
