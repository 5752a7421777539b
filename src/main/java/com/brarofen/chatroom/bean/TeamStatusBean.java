/*
 * Built empty or with arg0; status and ifInTeam are then set by setters. It offers no getters, so
 * nothing here reads the values back.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class TeamStatusBean implements Serializable {
    private int status;
    private boolean ifInTeam;
    private int arg0;

    public TeamStatusBean() {

    }
    public TeamStatusBean(int arg0) {
        this.arg0 = arg0;
    }

    public void setStatus(int status) {
        this.status = status;
    }
    public void setIfInTeam(boolean ifInTeam) {
        this.ifInTeam = ifInTeam;
    }
}
