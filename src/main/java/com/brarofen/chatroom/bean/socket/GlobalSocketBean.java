package com.brarofen.chatroom.bean.socket;

import java.io.Serializable;

/**
 * The global socket's address and login: the user id, the token's time and the token, the socket
 * domain and port (-1 for the default port).
 */
public class GlobalSocketBean implements Serializable {
    private int uid;
    private int time;
    private String socketToken;
    private String socketDomain;
    private int socketPort;

    public int getUid() {
        return uid;
    }

    public int getTime() {
        return time;
    }

    public String getSocketToken() {
        return socketToken;
    }

    public String getSocketDomain() {
        return socketDomain;
    }

    public int getSocketPort() {
        return socketPort;
    }
}
