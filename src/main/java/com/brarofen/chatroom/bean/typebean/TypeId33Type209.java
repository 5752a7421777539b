/*
 * Holds a TeacherGameMessageInfo payload behind a read-only getter, with no other fields.
 */
package com.brarofen.chatroom.bean.typebean;

import com.brarofen.chatroom.bean.TeacherGameMessageInfo;

import java.io.Serializable;

public class TypeId33Type209 implements Serializable {
    private TeacherGameMessageInfo data;

    public TeacherGameMessageInfo getData() {
        return data;
    }
}
