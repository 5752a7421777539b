/*
 * Wraps a TypeId33Type139Data payload, which is kept as a top-level class rather than nested.
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class TypeId33Type139 implements Serializable {
    private TypeId33Type139Data data;

    public TypeId33Type139Data getData() {
        return data;
    }
}
