/*
 * Reuses TeamListBean.DataBeanX for its list entries and adds team_stage and a long
 * team_countdown. All fields are read-only, and list may be null.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

public class Team1016ListBean implements Serializable {
    private List<TeamListBean.DataBeanX> list;
    private int team_stage;
    private long team_countdown;

    public List<TeamListBean.DataBeanX> getList() {
        return list;
    }
    public int getTeam_stage() {
        return team_stage;
    }
    public long getTeam_countdown() {
        return team_countdown;
    }
}
