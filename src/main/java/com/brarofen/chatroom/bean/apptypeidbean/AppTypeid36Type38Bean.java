/*
 * Pairs a CreatTeamLolMsgBean payload with an int cid; there are no setters here, so data stays
 * null and cid 0 until assigned.
 */
package com.brarofen.chatroom.bean.apptypeidbean;

import com.brarofen.chatroom.bean.socket.CreatTeamLolMsgBean;

import java.io.Serializable;

public class AppTypeid36Type38Bean implements Serializable {
    private CreatTeamLolMsgBean data;
    private int cid;

    public CreatTeamLolMsgBean getData() {
        return data;
    }
    public int getCid() {
        return cid;
    }
}
