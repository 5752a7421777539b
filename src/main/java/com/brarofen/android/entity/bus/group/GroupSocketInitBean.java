package com.brarofen.android.entity.bus.group;

/**
 * What the group socket needs to connect and log in: the login typeid, the user id, the token's
 * time and the token, the socket port (-1 for the default port) and domain, and the login's
 * fifth value.
 */
public class GroupSocketInitBean {
    private int typeid;
    private int uid;
    private int time;
    private String socketToken;
    private int socketPort;
    private String socketDomain;
    private int arg4;

    public GroupSocketInitBean(int typeid, int uid, int time, String socketToken, int socketPort, String socketDomain, int arg4) {
        this.typeid = typeid;
        this.uid = uid;
        this.time = time;
        this.socketToken = socketToken;
        this.socketPort = socketPort;
        this.socketDomain = socketDomain;
        this.arg4 = arg4;
    }

    public int getTypeid() {
        return typeid;
    }

    public int getUid() {
        return uid;
    }

    public int getTime() {
        return time;
    }

    public String getSocketToken() {
        return socketToken;
    }

    public int getSocketPort() {
        return socketPort;
    }

    public String getSocketDomain() {
        return socketDomain;
    }

    public int getArg4() {
        return arg4;
    }
}
