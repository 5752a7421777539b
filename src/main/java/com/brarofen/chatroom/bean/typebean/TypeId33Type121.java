/*
 * Wraps a single RoomPet in data, which reads null until filled.
 */
package com.brarofen.chatroom.bean.typebean;

import com.brarofen.chatroom.bean.RoomPet;

import java.io.Serializable;

public class TypeId33Type121 implements Serializable {
    private RoomPet data;

    public RoomPet getData() {
        return data;
    }
}
