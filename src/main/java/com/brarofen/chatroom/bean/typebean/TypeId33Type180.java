/*
 * Holds a KingTeamAudioMsgBean payload behind a read-only getter, with no setter or constructor to
 * supply it.
 */
package com.brarofen.chatroom.bean.typebean;

import com.brarofen.chatroom.bean.SocketUserInfo;

import com.brarofen.chatroom.bean.KingTeamAudioMsgBean;

import java.io.Serializable;

public class TypeId33Type180 implements Serializable {
    private KingTeamAudioMsgBean data;

    public KingTeamAudioMsgBean getData() {
        return data;
    }
}
