/*
 * Holds a button_title, an int team_stage and two longs, team_countdown and team_countdown_time.
 * All are stored as delivered, and nothing here computes one countdown from the other.
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class TypeId33Type139Data implements Serializable {
    private String button_title;
    private int team_stage;
    private long team_countdown;
    private long team_countdown_time;

    public String getButton_title() {
        return button_title;
    }
    public int getTeam_stage() {
        return team_stage;
    }
    public long getTeam_countdown() {
        return team_countdown;
    }
    public long getTeam_countdown_time() {
        return team_countdown_time;
    }
}
