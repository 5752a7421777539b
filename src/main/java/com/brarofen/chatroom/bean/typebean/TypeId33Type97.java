/*
 * Wraps one TypeId33Type97Data payload under data, null until assigned.
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class TypeId33Type97 implements Serializable {
    private TypeId33Type97Data data;

    public TypeId33Type97Data getData() {
        return data;
    }
}
