/*
 * Holds one int cd_time, read-only and 0 until filled.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class TeamInviteBean implements Serializable {
    private int cd_time;

    public int getCd_time() {
        return cd_time;
    }
}
