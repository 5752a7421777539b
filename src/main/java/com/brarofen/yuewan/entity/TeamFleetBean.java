package com.brarofen.yuewan.entity;

/**
 * The team room a quick-join pop leads back to, stored as JSON under "teamFleetBean" before the
 * game room opens.
 */
public class TeamFleetBean {
    private String channel_name;
    private int cid;
    private String icon;
    private int typeid;

    public TeamFleetBean(String channel_name, int cid, String icon, int typeid) {
        this.channel_name = channel_name;
        this.cid = cid;
        this.icon = icon;
        this.typeid = typeid;
    }
}
