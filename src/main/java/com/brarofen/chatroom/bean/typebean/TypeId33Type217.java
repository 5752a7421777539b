/*
 * Holds a TeamMatchLaunchMessageInfo payload behind a read-only getter, with no other state.
 */
package com.brarofen.chatroom.bean.typebean;

import com.brarofen.chatroom.bean.TeamMatchLaunchMessageInfo;

import java.io.Serializable;

public class TypeId33Type217 implements Serializable {
    private TeamMatchLaunchMessageInfo data;

    public TeamMatchLaunchMessageInfo getData() {
        return data;
    }
}
