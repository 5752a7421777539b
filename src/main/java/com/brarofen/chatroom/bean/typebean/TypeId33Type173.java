/*
 * Holds a TeacherCardInfo payload behind a getter, with no other fields or logic.
 */
package com.brarofen.chatroom.bean.typebean;

import com.brarofen.chatroom.bean.TeacherCardInfo;

import java.io.Serializable;

public class TypeId33Type173 implements Serializable {
    private TeacherCardInfo data;

    public TeacherCardInfo getData() {
        return data;
    }
}
