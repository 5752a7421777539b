/*
 * Wraps one TypeId33Type99Data payload under data, null until assigned.
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class TypeId33Type99 implements Serializable {
    private TypeId33Type99Data data;

    public TypeId33Type99Data getData() {
        return data;
    }
}
