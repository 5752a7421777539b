/*
 * Serves as the base of TypeId33Type104.DataBean. It holds an invite_id and a teammate_info of
 * type ActivitySpeedBaseData.GameUserInfo, which the subclass exposes through these getters.
 */
package com.brarofen.chatroom.bean.typebean;

import com.brarofen.chatroom.bean.activityroom.ActivitySpeedBaseData;

import java.io.Serializable;

public class TypeId33Type104Data implements Serializable {
    private int invite_id;
    private ActivitySpeedBaseData.GameUserInfo teammate_info;

    public int getInvite_id() {
        return invite_id;
    }
    public ActivitySpeedBaseData.GameUserInfo getTeammate_info() {
        return teammate_info;
    }
}
