package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

public class GameSquareWheatData implements Serializable {
    private List<String> list;
    private int team_stage;
    private String team_countdown;
    private int pretotal;
    private int total;

    public List<String> getList() {
        return list;
    }
    public int getTeam_stage() {
        return team_stage;
    }
    public String getTeam_countdown() {
        return team_countdown;
    }
    public int getPretotal() {
        return pretotal;
    }
    public int getTotal() {
        return total;
    }
}
