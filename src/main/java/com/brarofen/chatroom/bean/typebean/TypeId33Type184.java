/*
 * Holds a TypeId33Type184Data payload, exposed read-only through getData().
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class TypeId33Type184 implements Serializable {
    private TypeId33Type184Data data;

    public TypeId33Type184Data getData() {
        return data;
    }
}
