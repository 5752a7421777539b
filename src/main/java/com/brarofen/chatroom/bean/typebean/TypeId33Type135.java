/*
 * Wraps one Trumpet payload in data, exposed through getData and null until filled.
 */
package com.brarofen.chatroom.bean.typebean;

import com.brarofen.chatroom.bean.Trumpet;

import java.io.Serializable;

public class TypeId33Type135 implements Serializable {
    private Trumpet data;

    public Trumpet getData() {
        return data;
    }
}
