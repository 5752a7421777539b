/*
 * Holds a TypeId33Type183Data payload, exposed read-only through getData().
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class TypeId33Type183 implements Serializable {
    private TypeId33Type183Data data;

    public TypeId33Type183Data getData() {
        return data;
    }
}
