/*
 * Exposes its data object, and that object's SocketUserInfo, as public fields with no getters.
 */
package com.brarofen.chatroom.bean.typebean;

import com.brarofen.chatroom.bean.SocketUserInfo;

import java.io.Serializable;

public class TypeId33Type41 implements Serializable {
    public DataBean data;

    public static class DataBean implements Serializable {
        public SocketUserInfo userinfo;
    }
}
