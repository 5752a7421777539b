/*
 * Wraps one CreatTeamLolMsgBean payload under data and exposes it read-only; it stays null when
 * nothing assigned it.
 */
package com.brarofen.chatroom.bean.typebean;

import com.brarofen.chatroom.bean.socket.CreatTeamLolMsgBean;

import java.io.Serializable;

public class TypeId33Type73 implements Serializable {
    private CreatTeamLolMsgBean data;

    public CreatTeamLolMsgBean getData() {
        return data;
    }
}
