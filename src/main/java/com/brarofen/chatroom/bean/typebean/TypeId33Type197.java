/*
 * Holds a KingTeamAudioPlusMsgBean payload read through getData(). No setter or constructor is
 * declared, so the field starts null.
 */
package com.brarofen.chatroom.bean.typebean;

import com.brarofen.chatroom.bean.SocketUserInfo;

import com.brarofen.chatroom.bean.KingTeamAudioPlusMsgBean;

import java.io.Serializable;
import java.util.List;

public class TypeId33Type197 implements Serializable {
    private KingTeamAudioPlusMsgBean data;

    public KingTeamAudioPlusMsgBean getData() {
        return data;
    }
}
