/*
 * Holds a TeacherShareGameMessageInfo payload behind a getter; it is null until the private field
 * is filled.
 */
package com.brarofen.chatroom.bean.typebean;

import com.brarofen.chatroom.bean.TeacherShareGameMessageInfo;

import java.io.Serializable;

public class TypeId33Type210 implements Serializable {
    private TeacherShareGameMessageInfo data;

    public TeacherShareGameMessageInfo getData() {
        return data;
    }
}
